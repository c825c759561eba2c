/*
 * Shows the same push-permission layout as a settings popup, where the notification button
 * switches between two looks instead of being disabled. When notifications are on, it uses normal
 * text, autogen_notification_s_h_6 and bg_abded6. When they are off or the state is null, it uses
 * bold text, autogen_notification_s_h_5 and bg_6200ee_2. onCreate applies the look once, and
 * setPermissionsChange reapplies it from the current OneSignal state and always resets
 * clickPosition to -1. The notification button prompts until the stored flag is set and opens the
 * app details screen after that. The auto-start button records clickPosition = 1 and opens the
 * phone's auto-start page.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopPushPermissionsBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.PermissionUtils
import com.lxj.xpopup.core.CenterPopupView
import com.onesignal.OneSignal
import com.lxj.xpopup.interfaces.OnCancelListener

@SuppressLint("ViewConstructor")
class PushPermissionsSettingPopWindow(
    context: Context,
    val cancelListener: OnCancelListener?
) : CenterPopupView(context) {

    private var dataBinding: PopPushPermissionsBinding? = null
    /**
     * Which button was tapped last: 0 for notification, 1 for auto-start, -1 for none.
     * setPermissionsChange reads it to decide whether tvAutoStart is restyled along with
     * tvNotification.
     */
    private var clickPosition = -1

    override fun getImplLayoutId(): Int = R.layout.pop_push_permissions

    override fun onCreate() {
        super.onCreate()
        dataBinding = DataBindingUtil.bind(popupImplView)

        dataBinding?.apply {
            // llAuto and viewCut are shown only when PhoneUtils.getPushPhone() is true; otherwise
            // they take no space.
            if (PhoneUtils.getPushPhone()) {
                llAuto.makeVisible()
                viewCut.makeVisible()
            } else {
                llAuto.makeGone()
                viewCut.makeGone()
            }

            // Neither branch disables the button, so taps keep working after permission is
            // granted, unlike in PushPermissionsPopWindow.
            if (OneSignal.getDeviceState()?.areNotificationsEnabled() == true) {
                tvNotification.apply {
                    setTextColorRes(R.color.color_on_surface)
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    text = StringUtils.getString(R.string.autogen_notification_s_h_6)
                    setBackgroundResource(R.drawable.bg_abded6)
                }
            } else {
                tvNotification.apply {
                    setTextColorRes(R.color.color_surface_close)
                    text = StringUtils.getString(R.string.autogen_notification_s_h_5)
                    setBackgroundResource(R.drawable.bg_6200ee_2)
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }

            cardClose.throttleClicks {
                // The cancel listener fires only from this card, before dismiss.
                cancelListener?.onCancel()
                dismiss()
            }

            tvNotification.throttleClicks {
                clickPosition = 0
                // Once the flag is stored, every later tap goes to launchAppDetailsSettings() and the prompt is not called
                // from here again. The flag is written only inside the callback.
                if (SPUtils.getInstance().getBoolean("pushNotifyPermissionShow", false)) {
                    PermissionUtils.launchAppDetailsSettings()
                } else {
                    // The callback writes the flag and restyles only on a grant; after a denial
                    // the button keeps its off look until setPermissionsChange runs again.
                    OneSignal.promptForPushNotifications(false) {
                        SPUtils.getInstance().put("pushNotifyPermissionShow", true)
                        if (it) {
                            setPermissionsChange()
                        }
                    }
                }
            }
            tvAutoStart.throttleClicks {
                clickPosition = 1
                // Nothing is restyled here; on the next setPermissionsChange call, with
                // clickPosition at 1, tvAutoStart takes the same look as tvNotification.
                PhoneUtils.openPushAutoPhone(context)
            }

        }

    }

    /**
     * Example: the user taps auto-start (clickPosition 1), comes back, and this is called with
     * notifications on. Both buttons get autogen_notification_s_h_6 and bg_abded6, and
     * clickPosition returns to -1, so a second call restyles only tvNotification.
     */
    fun setPermissionsChange() {
        dataBinding?.let {
            if (OneSignal.getDeviceState()?.areNotificationsEnabled() == true) {
                it.tvNotification.apply {
                    setTextColorRes(R.color.color_on_surface)
                    text = StringUtils.getString(R.string.autogen_notification_s_h_6)
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    setBackgroundResource(R.drawable.bg_abded6)
                }
                if (clickPosition == 1) {
                    it.tvAutoStart.apply {
                        setTextColorRes(R.color.color_on_surface)
                        text = StringUtils.getString(R.string.autogen_notification_s_h_6)
                        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        setBackgroundResource(R.drawable.bg_abded6)
                    }
                }
                clickPosition = -1
            } else {
                it.tvNotification.apply {
                    setTextColorRes(R.color.color_surface_close)
                    text = StringUtils.getString(R.string.autogen_notification_s_h_5)
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    setBackgroundResource(R.drawable.bg_6200ee_2)
                }
                if (clickPosition == 1) {
                    it.tvAutoStart.apply {
                        setTextColorRes(R.color.color_surface_close)
                        text = StringUtils.getString(R.string.autogen_notification_s_h_5)
                        setBackgroundResource(R.drawable.bg_6200ee_2)
                        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
                clickPosition = -1
            }
        }
    }

}
