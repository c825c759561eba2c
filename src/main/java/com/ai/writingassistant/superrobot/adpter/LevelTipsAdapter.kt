/*
 * Writes each string into the rule row. With type 1 the row is prefixed by its 1-based position,
 * e.g. the third item reads "3. text".
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemActiveRulesBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 提示 / 规则列表：type 1（活动规则）每行前加序号
 */
class LevelTipsAdapter : BaseListAdapter<String, ItemActiveRulesBinding>(R.layout.item_active_rules) {
    private var type = 0

    /**
     * Takes effect only on rows bound afterwards.
     */
    fun setType(type: Int) {
        this.type = type
    }

    override fun convert(holder: BaseDataBindingHolder<ItemActiveRulesBinding>, item: String) {
        super.convert(holder, item)
        holder.dataBinding?.tvRule?.text = if (type == 1) "${getItemPosition(item) + 1}. $item" else item
    }
}
