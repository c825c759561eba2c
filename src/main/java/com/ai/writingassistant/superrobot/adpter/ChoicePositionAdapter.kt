/*
 * Binds a grid of position choices. Each cell draws an icon placed according to its key and is
 * highlighted when its value equals mSelectedValue. Placement clears a fixed set of RelativeLayout
 * rules and then adds the rules for the key. Spacing removes the end margin in the right column
 * and the bottom margin in the last row. Callers change mSelectedValue and refresh, so convert
 * redraws the highlight.
 */
package com.ai.writingassistant.superrobot.adpter

import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemChoicePositionBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.blankj.utilcode.util.AdaptScreenUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ChoicePositionAdapter : BaseListAdapter<SimpleInfo, ItemChoicePositionBinding>(R.layout.item_choice_position) {

    /**
     * Compared with each item's value. The empty default selects nothing unless some item's value
     * is itself empty.
     */
    var mSelectedValue: String = ""

    override fun convert(
        holder: BaseDataBindingHolder<ItemChoicePositionBinding>,
        item: SimpleInfo
    ) {
        super.convert(holder, item)
        holder.dataBinding?.let {
            // item.img is used directly as a drawable resource id.
            it.iconView.setImageResource(item.img)
            val layoutParams = (it.iconView.layoutParams as RelativeLayout.LayoutParams)
            // A reused holder still carries the rules of the cell it showed before
            listOf(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_END, RelativeLayout.CENTER_VERTICAL,
                RelativeLayout.CENTER_IN_PARENT, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM).forEach { rule -> layoutParams.removeRule(rule) }
            // Keys 1-9 place the icon on a 3x3 grid
            when (item.key) {
                "1" -> {
                    // A key outside 1 to 9 adds no rule, so the icon stays at the parent's top
                    // start. Key 4 relies on the same default start alignment and only adds
                    // vertical centring.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                }
                "2" -> {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
                "3" -> {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                }
                "4" -> {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                }
                "5" -> {
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                }
                "6" -> {
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
                "7" -> {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                }
                "8" -> {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
                "9" -> {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                }
            }
            // Writing the params back requests a layout, so the new rules take effect.
            it.iconView.layoutParams = layoutParams
            it.selectorLayout.isSelected = mSelectedValue == item.value

            (it.itemLayout.layoutParams as RecyclerView.LayoutParams).run {
                // Keys 3, 6 and 9 form the right column, whose cells get no end margin.
                if (item.key == "3" || item.key == "6" || item.key == "9") {
                    marginEnd = 0
                } else {
                    marginEnd = AdaptScreenUtils.pt2Px(4f)
                }
                // Items where position is at least itemCount - 3 (the last row) get no bottom
                // margin; with 9 items that is positions 6 to 8.
                if (getItemPosition(item) >= itemCount - 3) {
                    bottomMargin = 0
                } else {
                    bottomMargin = AdaptScreenUtils.pt2Px(4f)
                }
            }
        }
    }
}
