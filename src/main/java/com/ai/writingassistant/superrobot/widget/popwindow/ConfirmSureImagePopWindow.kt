/*
 * Shows a centred confirm/cancel popup whose title shows the given content and whose confirm label
 * depends on type. onCreate binds the inflated layout, sets fonts and wires both buttons: cancel
 * runs its listener and then always closes the popup, while confirm runs its listener and closes
 * only when the popup's autoDismiss flag is set.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopConfirmImageSureBinding
import com.selvenor.ext.throttleClicks
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import font.FontHelper

@SuppressLint("ViewConstructor")
class ConfirmSureImagePopWindow(context: Context,
                                val confirmListener: OnConfirmListener?,
                                val cancelListener: OnCancelListener?,
                                val content: String = "",
                                val type: Int = 0) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_confirm_image_sure

    override fun onCreate() {
        super.onCreate()
        // The regular font goes on the whole popup first, so the bold typeface set later on the
        // confirm label replaces it for that one view.
        FontHelper.getInstance().setFont(popupImplView, "arial.ttf")
        val dataBinding = DataBindingUtil.bind<PopConfirmImageSureBinding>(popupImplView)
        dataBinding?.apply {
            // Type 1 relabels confirm with the edit title and 10 with the confirm string; any
            // other value, including the default 0, keeps the label from the layout.
            if (type == 1) {
                dataBinding.tvSureConfirmSurePop.text = StringUtils.getString(R.string.title_edit)
            } else if (type == 10) {
                dataBinding.tvSureConfirmSurePop.text = StringUtils.getString(R.string.confirm)
            }
            tvTitle.text = content
            tvSureConfirmSurePop.typeface = Typeface.createFromAsset(context.assets, "ArialBold.ttf")
            tvCancelConfirmSurePop.throttleClicks {
                cancelListener?.onCancel()
                dismiss()
            }

            tvSureConfirmSurePop.throttleClicks {
                confirmListener?.onConfirm()
                // Unlike cancel, confirm leaves the popup open when autoDismiss is off, which
                // leaves closing it to the listener or caller.
                if (popupInfo.autoDismiss) {
                    dismiss()
                }
            }
        }
    }

}
