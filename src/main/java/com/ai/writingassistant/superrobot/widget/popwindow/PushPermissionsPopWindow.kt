/*
 * Shows a centered popup that asks for push notification permission and, where
 * PhoneUtils.getPushPhone() is true, offers an auto-start setting. onCreate binds the layout,
 * shows or hides the auto-start row, and greys out the notification button if notifications are
 * already on. Each button tap stores its index in clickPosition. setPermissionsChange reads that
 * index and resets it to -1 once notifications are enabled. The prompt callback calls
 * setPermissionsChange on a grant, and since it is public, other code can call it too. Closing
 * runs the optional cancel listener before dismissing.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopPushPermissionsBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.PermissionUtils
import com.lxj.xpopup.core.CenterPopupView
import com.onesignal.OneSignal
import com.lxj.xpopup.interfaces.OnCancelListener

@SuppressLint("ViewConstructor")
class PushPermissionsPopWindow(
    context: Context,
    val cancelListener: OnCancelListener?
) : CenterPopupView(context) {

    private var dataBinding: PopPushPermissionsBinding? = null
    /**
     * -1 means no tap is pending, 0 means the notification button and 1 means the auto-start
     * button.
     */
    private var clickPosition = -1

    override fun getImplLayoutId(): Int = R.layout.pop_push_permissions

    override fun onCreate() {
        super.onCreate()
        // Bound from popupImplView, the view inflated from getImplLayoutId; if bind returns null,
        // every block below is skipped.
        dataBinding = DataBindingUtil.bind(popupImplView)

        dataBinding?.apply {
            if (PhoneUtils.getPushPhone()) {
                llAuto.makeVisible()
                viewCut.makeVisible()
            } else {
                llAuto.makeGone()
                viewCut.makeGone()
            }

            // A null device state counts as not enabled, so the button stays active.
            if (OneSignal.getDeviceState()?.areNotificationsEnabled() == true) {
                tvNotification.apply {
                    isEnabled = false
                    setTextColorRes(R.color.color_888888)
                }
            }

            cardClose.throttleClicks {
                // The listener runs only from this close card and before dismiss, not on other
                // ways of dismissing.
                cancelListener?.onCancel()
                dismiss()
            }

            tvNotification.throttleClicks {
                clickPosition = 0
                OneSignal.promptForPushNotifications(false) {
                    // The flag is read before it is written, so launchAppDetailsSettings() runs from the second
                    // callback onward, never on the first.
                    if (SPUtils.getInstance().getBoolean("pushNotifyPermissionShow", false)) {
                        PermissionUtils.launchAppDetailsSettings()
                    }
                    SPUtils.getInstance().put("pushNotifyPermissionShow", true)
                    // it is the grant result; on a denial both buttons keep their current state.
                    if (it) {
                        setPermissionsChange()
                    }
                }
            }
            tvAutoStart.throttleClicks {
                clickPosition = 1
                // Only clickPosition changes here; tvAutoStart is greyed later by
                // setPermissionsChange, and only if notifications are enabled at that time.
                PhoneUtils.openPushAutoPhone(context)
            }

        }

    }

    /**
     * Greys out tvNotification once areNotificationsEnabled() is true, and tvAutoStart too if it was the
     * last tap. If the check is false or null, nothing changes and clickPosition is kept for a
     * later call.
     */
    fun setPermissionsChange() {
        dataBinding?.let {
            if (OneSignal.getDeviceState()?.areNotificationsEnabled() == true) {
                it.tvNotification.apply {
                    isEnabled = false
                    setTextColorRes(R.color.color_888888)
                }
                if (clickPosition == 1) {
                    it.tvAutoStart.apply {
                        isEnabled = false
                        setTextColorRes(R.color.color_888888)
                    }
                }
                clickPosition = -1
            }
        }
    }

}
