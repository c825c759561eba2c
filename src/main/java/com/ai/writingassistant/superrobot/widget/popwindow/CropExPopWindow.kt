/*
 * Shows a centred notice popup whose single button closes it. The popup also posts a close event
 * through ThinkUtil each time it is about to be dismissed.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopCropExBinding
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.selvenor.ext.throttleClicks
import com.lxj.xpopup.core.CenterPopupView
import font.FontHelper

@SuppressLint("ViewConstructor")
class CropExPopWindow(context: Context) : CenterPopupView(context) {

    /**
     * Posting here rather than in the button handler also covers dismissals that tvV2 did not
     * start.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        ThinkUtil.postThink("android_mirror_style_popups_close")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_crop_ex
    }

    override fun onCreate() {
        super.onCreate()
        FontHelper.getInstance().setFont(popupImplView, "arial.ttf")
        val dataBinding = DataBindingUtil.bind<PopCropExBinding>(popupImplView)
        dataBinding?.tvV2?.throttleClicks {
            dismiss()
        }
    }
}
