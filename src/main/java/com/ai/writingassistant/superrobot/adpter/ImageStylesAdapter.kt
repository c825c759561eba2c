/*
 * Binds each style to the layout's style variable, loads its image, and marks the row selected
 * when its id equals the id last given to setMStyleId. An empty id selects nothing, not even a
 * style whose own id is empty.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemImageStylesSelectedBinding
import com.ai.writingassistant.superrobot.model.main.RecommendImageInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 一个分类下的绘画风格（StyleMainAdapter 的子列表）：选中的风格 id 由 setMStyleId 给出
 */
class ImageStylesAdapter :
    BaseListAdapter<RecommendImageInfo.StyleBean, ItemImageStylesSelectedBinding>(R.layout.item_image_styles_selected) {

    private var mStyleId: String = ""

    fun setMStyleId(styleId: String) {
        // Only stores the id; rows already on screen keep their look until they are bound again.
        mStyleId = styleId
    }

    override fun convert(holder: BaseDataBindingHolder<ItemImageStylesSelectedBinding>, item: RecommendImageInfo.StyleBean) {
        holder.dataBinding?.apply {
            style = item
            layoutRoot.isSelected = mStyleId.isNotEmpty() && mStyleId == item.id
            Glide.with(context).load(item.img).into(imageLeft)
        }
    }
}
