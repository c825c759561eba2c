/*
 * Shows a bottom sheet with one notify switch. The switch's starting state comes from status, and
 * each toggle posts a ThinkUtil event and then reports the new state to the listener as a string.
 * The binding is kept in a field that onCreate sets.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopManagerOthersNotifyBinding
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnInputConfirmListener

@SuppressLint("ViewConstructor")
class ManageOtherNotifyPopup(
    context: Context,
    val status: Int = 1,
    val onInputConfirmListener: OnInputConfirmListener
) : BottomPopupView(context) {

    /**
     * This stays null until onCreate binds the layout.
     */
    private var dataBinding: PopManagerOthersNotifyBinding? = null

    override fun getImplLayoutId(): Int = R.layout.pop_manager_others_notify

    override fun onCreate() {
        super.onCreate()
        dataBinding = DataBindingUtil.bind(popupImplView)

        dataBinding?.apply {
            // Only a status of 1 starts the switch checked, and any other value starts it
            // unchecked. Because isChecked is set before the listener is attached, setting this
            // starting state neither posts an event nor calls onConfirm.
            notifySwitch.isChecked = status == 1
            notifySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    ThinkUtil.postThink("android_artszone_follwinglist_turnon")
                } else {
                    ThinkUtil.postThink("android_artszone_follwinglist_turnoff")
                }
                // The state is sent as "1" or "0", the same 1 meaning that status uses, and the
                // popup stays open after each toggle.
                onInputConfirmListener.onConfirm(if (isChecked) "1" else "0")
            }
        }
    }

}
