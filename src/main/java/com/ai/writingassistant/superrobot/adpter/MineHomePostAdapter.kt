/*
 * Binds each post's name and its center-cropped preview image. A missing name shows empty text,
 * and a missing image or preview gives Glide an empty model, so the default header placeholder
 * stays in the cell.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemMineHomePostBinding
import com.ai.writingassistant.superrobot.model.main.ArtZonesInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 用户主页的作品格子：预览图和作品名
 */
class MineHomePostAdapter :
    BaseListAdapter<ArtZonesInfo.ListBean, ItemMineHomePostBinding>(R.layout.item_mine_home_post) {

    override fun convert(holder: BaseDataBindingHolder<ItemMineHomePostBinding>, item: ArtZonesInfo.ListBean) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            tvName.text = item.name ?: ""
            Glide.with(context).load(item.img?.preview ?: "").placeholder(R.mipmap.icon_default_header).centerCrop().into(ivImage)
        }
    }
}
