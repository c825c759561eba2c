/*
 * Shows a centred confirm/cancel popup with an optional title and a message body. onCreate binds
 * the layout and, when the title is empty, hides the title view and sets the confirm label. The
 * cancel button always closes the popup after its listener runs, while confirm closes it only if
 * autoDismiss is set.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopConfirmSureBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.selvenor.ext.throttleClicks
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import font.FontHelper

@SuppressLint("ViewConstructor")
class ConfirmSurePopWindow(
    context: Context,
    val confirmListener: OnConfirmListener?,
    val cancelListener: OnCancelListener?,
    val title: String = "",
    val content: String = ""
) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.pop_confirm_sure
    }

    override fun onCreate() {
        super.onCreate()
        FontHelper.getInstance().setFont(popupImplView, "arial.ttf")
        val dataBinding = DataBindingUtil.bind<PopConfirmSureBinding>(popupImplView)
        // With a non-empty title the confirm button keeps its label from the layout; only the
        // title-less form sets it to the confirm string.
        if (title.isNotEmpty()) {
            dataBinding?.tvTitle?.makeVisible()
            dataBinding?.tvTitle?.text = title
        } else {
            dataBinding?.tvTitle?.makeGone()
            dataBinding?.tvConfirm?.text = context.getString(R.string.confirm)
        }
        // Every update uses safe calls, so a null binding leaves the layout defaults in place and
        // attaches no click handlers.
        dataBinding?.tvContent?.text = content
        dataBinding?.tvCancel?.throttleClicks {
            cancelListener?.onCancel()
            dismiss()
        }
        dataBinding?.tvConfirm?.throttleClicks {
            confirmListener?.onConfirm()
            // Confirm stays open when autoDismiss is off, unlike cancel, which closes
            // unconditionally.
            if (popupInfo.autoDismiss) {
                dismiss()
            }
        }
    }

}
