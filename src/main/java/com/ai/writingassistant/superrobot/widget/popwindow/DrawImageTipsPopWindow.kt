/*
 * Shows a centered popup that loops a PAG animation loaded from the app's assets. XPopup inflates
 * the layout named by getImplLayoutId into popupImplView before onCreate binds it. The close card
 * calls the optional cancel listener first and then dismisses.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopDrawImageTipsBinding
import com.selvenor.ext.throttleClicks
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import org.libpag.PAGFile

@SuppressLint("ViewConstructor")
class DrawImageTipsPopWindow(
    context: Context,
    val cancelListener: OnCancelListener?
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.pop_draw_image_tips

    override fun onCreate() {
        super.onCreate()
        val dataBinding = DataBindingUtil.bind<PopDrawImageTipsBinding>(popupImplView)
        dataBinding?.apply {
            cardClose.throttleClicks {
                cancelListener?.onCancel()
                dismiss()
            }

            val pagFile: PAGFile = PAGFile.Load(context.assets, "redraw_tips_bmp.pag")
            pagView.setComposition(pagFile)
            // In libpag a repeat count of 0 makes the animation repeat without end.
            pagView.setRepeatCount(0)
            pagView.play()
        }
    }
}
