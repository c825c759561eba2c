/*
 * A centered dialog that shows two lines of text and a coin reward, laid out by type. Type -1
 * shows the wheel image with the copies button, type 0 shows the again image, and any other value
 * shows the coin row. Both buttons run their listener and then close the dialog.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopChristmasActiveBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.selvenor.ext.throttleClicks
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * type selects the layout; coin is visible only when type is neither -1 nor 0.
 */
class ChristmasActivePopupWindow(context: Context,
                                 val type: Int,
                                 val coin: Int,
                                 val content1: String,
                                 val content2: String,
                                 val onCancelListener: OnCancelListener,
                                 val onConfirmListener: OnConfirmListener
) : CenterPopupView(context) {
    private var dataBinding: PopChristmasActiveBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.pop_christmas_active
    }

    override fun onCreate() {
        super.onCreate()
        dataBinding = DataBindingUtil.bind(popupImplView)
        dataBinding?.apply {
            tvContent1.text = content1
            tvContent2.text = content2
            // The coin text is set for every type, even when its row is hidden; coin 5 shows "+5".
            tvCoin.text = "+$coin"
            // Only -1 and 0 are special. Type 3, for example, takes the else branch and shows the
            // coin row with the continue button.
            when (type) {
                -1 -> {
                    llCoin.makeGone()
                    ivAgain.makeGone()
                    ivWheel.makeVisible()
                    btnNext.setImageResource(R.mipmap.btn_christmas_copies)
                }

                0 -> {
                    llCoin.makeGone()
                    ivAgain.makeVisible()
                    ivWheel.makeGone()
                    btnNext.setImageResource(R.mipmap.btn_christmas_continue)
                }

                else -> {
                    llCoin.makeVisible()
                    ivAgain.makeGone()
                    ivWheel.makeGone()
                    btnNext.setImageResource(R.mipmap.btn_christmas_continue)
                }
            }

            // The listener runs before dismiss, while the dialog is still showing.
            btnLater.throttleClicks {
                onCancelListener.onCancel()
                dismiss()
            }

            // Confirm follows the same order: the listener first, then dismiss.
            btnNext.throttleClicks {
                onConfirmListener.onConfirm()
                dismiss()
            }
        }
    }
}
