/*
 * Binds only the value of each SimpleInfo into the row's tip text, after the base convert has run.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemBlockUserTipsBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 提示列表：每行一条 SimpleInfo 的文字；type 1 为生成图片的提示，0 为拉黑的提示（样式相同）
 */
class BlockUserTipsAdapter : BaseListAdapter<SimpleInfo, ItemBlockUserTipsBinding>(R.layout.item_block_user_tips) {
    var type = 0

    override fun convert(holder: BaseDataBindingHolder<ItemBlockUserTipsBinding>, item: SimpleInfo) {
        super.convert(holder, item)
        holder.dataBinding?.tvTip?.text = item.value
    }
}
