/*
 * Binds ranking category tabs. Each tab shows its name, and it is marked selected when its
 * position equals selectedPosition.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemRankingMainTopBinding
import com.ai.writingassistant.superrobot.model.main.RankingInfo
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class RankingMainTopAdapter :
    BaseListAdapter<RankingInfo, ItemRankingMainTopBinding>(R.layout.item_ranking_main_top) {
    /**
     * Starts at 0, so the first tab is selected. Changing it does not redraw anything until the
     * rows are rebound.
     */
    var selectedPosition: Int = 0
    override fun convert(
        holder: BaseDataBindingHolder<ItemRankingMainTopBinding>,
        item: RankingInfo
    ) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            titleView.text = item.name
            // Sets the selected state on the root layout for whatever selected look the layout
            // defines.
            rootLayout.isSelected = selectedPosition == getItemPosition(item)
        }
    }
}
