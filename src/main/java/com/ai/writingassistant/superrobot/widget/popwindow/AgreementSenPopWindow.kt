/*
 * Shows a centered confirm dialog whose confirm button acts only after its tick box is selected.
 * Tapping the tick row toggles the selection and turns the confirm text red when ticked and gray
 * when not. Confirm then calls confirmListener and dismisses when the popup is set to
 * auto-dismiss, while cancel only closes the dialog.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopConfirmSenBinding
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.selvenor.ext.throttleClicks
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import font.FontHelper

@SuppressLint("ViewConstructor")
class AgreementSenPopWindow(
    context: Context,
    val confirmListener: OnConfirmListener?
): CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.pop_confirm_sen

    override fun onCreate() {
        super.onCreate()
        // Applies the arial.ttf font to the whole popup view before the binding is created.
        FontHelper.getInstance().applyFont(popupImplView, "arial.ttf")
        DataBindingUtil.bind<PopConfirmSenBinding>(popupImplView)?.run {
            llSelected.throttleClicks {
                // The selected state of ivSelect is what the confirm handler below checks.
                ivSelect.isSelected = !ivSelect.isSelected
                if (ivSelect.isSelected) {
                    tvSure.setTextColorRes(R.color.theme_red_color)
                }else {
                    tvSure.setTextColorRes(R.color.gray_4)
                }
            }
            // Confirm only works once the agreement is ticked
            tvSure.throttleClicks {
                if (ivSelect.isSelected) {
                    confirmListener?.onConfirm()
                    if (popupInfo.autoDismiss)
                        dismiss()
                }
            }
            // Cancel closes the dialog without calling confirmListener.
            tvCancel.throttleClicks {
                dismiss()
            }
        }
    }
}
