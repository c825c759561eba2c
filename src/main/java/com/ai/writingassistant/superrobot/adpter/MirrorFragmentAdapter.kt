/*
 * Binds each style's name and image and marks the root selected when its id equals selectedId.
 * With selectedId null no row is selected. Ids are positions, and a change to selectedId shows
 * only on rows that are bound again.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemMirrorFragmentBinding
import com.ai.writingassistant.superrobot.model.MirrorConfigInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 魔镜风格列表：风格图与名称；选中的风格以 selectedId 标出（未选时为空）
 */
class MirrorFragmentAdapter :
    BaseListAdapter<MirrorConfigInfo.ConfigStyleBean, ItemMirrorFragmentBinding>(R.layout.item_mirror_fragment) {

    var selectedId: String? = null

    override fun getItemId(position: Int): Long = position.toLong()

    override fun convert(holder: BaseDataBindingHolder<ItemMirrorFragmentBinding>, item: MirrorConfigInfo.ConfigStyleBean) {
        holder.dataBinding?.apply {
            tvName.text = item.name
            root.isSelected = selectedId != null && selectedId == item.id
            Glide.with(context).load(item.img).into(ivImage)
        }
    }
}
