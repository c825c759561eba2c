/*
 * Binds one writing option per card: its input text, and its coin price formatted into the
 * charting_coin string. A missing coin is passed to the format as an empty string, so the label
 * still renders without a number.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemChartingChildBinding
import com.ai.writingassistant.superrobot.model.main.HomeItemInfo
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 一个写作分类的卡片：卡片文字与价格
 */
class ChartingChildAdapter :
    BaseListAdapter<HomeItemInfo.OptionsBean, ItemChartingChildBinding>(R.layout.item_charting_child) {

    override fun convert(holder: BaseDataBindingHolder<ItemChartingChildBinding>, item: HomeItemInfo.OptionsBean) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            tvInput.text = item.input
            tvCoin.text = context.getString(R.string.charting_coin, item.coin ?: "")
        }
    }
}
