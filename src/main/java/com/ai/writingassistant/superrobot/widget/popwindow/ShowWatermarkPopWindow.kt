/*
 * An anchored tip popup with two arrow images, one above and one below its content. Only one arrow
 * is visible at a time, chosen by whether the popup sits above its target. onCreate makes this
 * choice when the layout is bound, and doAttach makes it again on attach, so the arrow matches the
 * placement used at that point.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ShowWatermarkTipsPopBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.lxj.xpopup.core.AttachPopupView

@SuppressLint("ViewConstructor")
class ShowWatermarkPopWindow(context: Context) : AttachPopupView(context) {

    private var dataBinding: ShowWatermarkTipsPopBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.show_watermark_tips_pop
    }


    /**
     * dataBinding is set in onCreate; if this runs while it is still null, the block is skipped.
     */
    override fun doAttach() {
        super.doAttach()
        dataBinding?.apply {
            // Show the arrow on the side facing the target
            if (isShowUpToTarget()) {
                ivTop.makeGone()
                ivBottom.makeVisible()
            } else {
                ivTop.makeVisible()
                ivBottom.makeGone()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        dataBinding = DataBindingUtil.bind(popupImplView)
        dataBinding?.apply {
            // Above the target, the bottom arrow shows; below it, the top arrow shows.
            if (isShowUpToTarget()) {
                ivTop.makeGone()
                ivBottom.makeVisible()
            } else {
                ivTop.makeVisible()
                ivBottom.makeGone()
            }
        }
    }

}
