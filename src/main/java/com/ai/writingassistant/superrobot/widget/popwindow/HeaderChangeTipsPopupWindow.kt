/*
 * Shows a centered tips popup whose only wired action is the close card, which dismisses it. If
 * binding yields null, the ?. chain leaves the card without a handler.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopHeaderChangeTipsBinding
import com.selvenor.ext.throttleClicks
import com.lxj.xpopup.core.CenterPopupView

class HeaderChangeTipsPopupWindow(
    context: Context,
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_header_change_tips

    override fun onCreate() {
        super.onCreate()
        val dataBinding = DataBindingUtil.bind<PopHeaderChangeTipsBinding>(popupImplView)
        dataBinding?.apply {

            cardClose.throttleClicks {
                dismiss()
            }
        }
    }
}
