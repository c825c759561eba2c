/*
 * Writes each string as the tip text of its row, filling the binding directly without going
 * through the base convert.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemLineHdTipsBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 线稿高清说明：每行一条
 */
class LineHDTipsAdapter : BaseListAdapter<String, ItemLineHdTipsBinding>(R.layout.item_line_hd_tips) {

    override fun convert(holder: BaseDataBindingHolder<ItemLineHdTipsBinding>, item: String) {
        holder.dataBinding?.tvTips?.text = item
    }
}
