/*
 * Puts each rule string straight into its row's text; a null binding leaves the row unchanged.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemActiveRulesBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 活动规则：每行一条
 */
class ActiveRulesAdapter : BaseListAdapter<String, ItemActiveRulesBinding>(R.layout.item_active_rules) {

    override fun convert(holder: BaseDataBindingHolder<ItemActiveRulesBinding>, item: String) {
        super.convert(holder, item)
        holder.dataBinding?.tvRule?.text = item
    }
}
