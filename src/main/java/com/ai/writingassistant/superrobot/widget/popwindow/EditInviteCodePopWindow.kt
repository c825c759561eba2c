/*
 * Collects an invite code in a centered popup. After XPopup inflates the layout, a font is applied
 * to its views and three click handlers are bound: one clears the field, one cancels and one
 * confirms. Confirm passes the text to the required listener only when it is not blank. It then
 * dismisses only if popupInfo.autoDismiss is set.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopEditInviteCodeBinding
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.lxj.xpopup.core.CenterPopupView
import font.FontHelper
import com.lxj.xpopup.interfaces.OnInputConfirmListener

@SuppressLint("ViewConstructor")
class EditInviteCodePopWindow(
    context: Context,
    val confirmListener: OnInputConfirmListener
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_edit_invite_code

    override fun onCreate() {
        super.onCreate()
        FontHelper.getInstance().applyFont(popupImplView, "arial.ttf")
        val dataBinding = DataBindingUtil.bind<PopEditInviteCodeBinding>(popupImplView)
        dataBinding?.apply {
            ivClose.throttleClicks {
                // The close icon only empties the field and leaves the popup open.
                dataBinding.inviteCodeEdit.setText("")
            }
            tvCancelConfirmSurePop.throttleClicks {
                dismissOrHideSoftInput()
                dismiss()
            }
            tvSureConfirmSurePop.throttleClicks {
                // Trimming with it <= ' ' strips leading and trailing spaces and control
                // characters, so input like "  \t" counts as empty, shows a toast and returns
                // early.
                if (dataBinding.inviteCodeEdit.text.toString().trim { it <= ' ' }.isEmpty()) {
                    "Please don't leave blank!".toast()
                    return@throttleClicks
                }

                // The untrimmed text is passed on, so " ab " reaches the listener with its
                // surrounding spaces.
                confirmListener.onConfirm(dataBinding.inviteCodeEdit.text.toString())
                if (popupInfo.autoDismiss) {
                    dismiss()
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        dismissOrHideSoftInput()
    }
}
