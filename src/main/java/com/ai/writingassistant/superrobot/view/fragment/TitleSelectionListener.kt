/*
 * Styles one pager title in a MagicIndicator navigator by selection state. The selected title
 * turns white at 16pt with its image shown, and a deselected title turns rob_70 at 14pt with its
 * image gone. Both states keep a bold typeface. The enter and leave callbacks are empty, so the
 * look switches at once instead of following scroll progress.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TitleSelectionListener(
    private val titleText: TextView,
    private val titleImg: ImageView
) : CommonPagerTitleView.OnPagerTitleChangeListener {
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    override fun onSelected(index: Int, totalCount: Int) {
        titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // COMPLEX_UNIT_PT means points (1/72 inch), not sp, so these sizes do not follow the
        // user's font scale.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 16f)
        titleText.setTextColorRes(R.color.white)
        titleImg.makeVisible()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14f)
        titleText.setTextColorRes(R.color.rob_70)
        titleImg.makeGone()
    }
}
