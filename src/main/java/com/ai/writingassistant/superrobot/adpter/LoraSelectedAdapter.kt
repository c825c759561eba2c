/*
 * Marks a row selected when its name equals mLora, and shows its check mark when the name is among
 * the entries of mSelectedName.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemFlexChoiceBinding
import com.ai.writingassistant.superrobot.model.main.LoraInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 一个分类下的 lora（LoraMainAdapter 的子列表）：mLora 是当前选中的，mSelectedName 是已选过的（以 "(.,;)" 分隔）
 */
class LoraSelectedAdapter : BaseListAdapter<LoraInfo, ItemFlexChoiceBinding>(R.layout.item_flex_choice) {

    var mLora: String = ""

    var mSelectedName: String = ""

    override fun convert(holder: BaseDataBindingHolder<ItemFlexChoiceBinding>, item: LoraInfo) {
        holder.dataBinding?.apply {
            tvScene.text = item.name
            clScene.isSelected = item.name == mLora
            // Kotlin's split with a string argument splits on that literal text, not a pattern, so
            // "a(.,;)b" yields a and b. An empty mSelectedName yields one empty entry.
            if (mSelectedName.split("(.,;)").contains(item.name)) ivCheck.makeVisible() else ivCheck.makeGone()
        }
    }
}
