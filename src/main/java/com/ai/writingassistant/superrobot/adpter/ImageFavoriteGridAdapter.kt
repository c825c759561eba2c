/*
 * Draws each favourite as its first result's preview and switches between two modes on the
 * adapter-wide isSelected flag. Both clickable areas report through the same onItemClick listener
 * and look up the item's position at click time. In role-choice mode, the image click also
 * publishes the chosen result to shared DataCache values after the listener has run.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ItemImageFavoriteGridBinding
import com.ai.writingassistant.superrobot.model.main.FavoriteDetailsInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.viewmodel.FavoriteDetailsViewModel
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.selvenor.ext.throttleClicks

/**
 * 收藏夹中的图片：显示第一张未过滤的图。isSelected 为 true 时处于选择状态，显示勾选标记，否则显示移除按钮；
 * 点按图片（ll_select_all）与移除（iv_cancel）都交给 onItemClick
 */
class ImageFavoriteGridAdapter(val viewModel: FavoriteDetailsViewModel, val onItemClick: OnItemClickListener) :
    BaseListAdapter<FavoriteDetailsInfo, ItemImageFavoriteGridBinding>(R.layout.item_image_favorite_grid) {
    var isSelected = false

    /**
     * Ids are simply positions, so an item that moves in the list takes on a new id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun convert(holder: BaseDataBindingHolder<ItemImageFavoriteGridBinding>, item: FavoriteDetailsInfo) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            // An empty result list loads an empty model, which ends on the error image.
            Glide.with(context).load(item.resultCopy.firstOrNull()?.preview ?: "").error(R.mipmap.ic_image_error).into(ivImage)
            if (isSelected) {
                ivSelect.makeVisible()
                ivCancel.makeGone()
                ivSelect.setImageResource(if (item.isSelected) R.mipmap.mgm_gou_icl_selected else R.mipmap.mgm_gou_icl)
            } else {
                ivSelect.makeGone()
                ivCancel.makeVisible()
            }
            llSelectAll.throttleClicks {
                // The listener runs before the state below is read, so the role-choice values
                // reflect item.isSelected as the listener left it. For example, if the listener
                // sets it to false, both values become the empty string.
                onItemClick.onItemClick(this@ImageFavoriteGridAdapter, it, getItemPosition(item))
                // 角色选图：选中的这张经 DataCache.imageRoleChoiceId/Image 交回，取消选中时清空
                if (DataCache.mIsRoleChoice) {
                    val shown = item.resultCopy.firstOrNull()?.takeIf { item.isSelected }
                    DataCache.imageRoleChoiceId.value = shown?.id ?: ""
                    DataCache.imageRoleChoiceImage.value = shown?.url ?: ""
                }
            }
            ivCancel.throttleClicks { onItemClick.onItemClick(this@ImageFavoriteGridAdapter, it, getItemPosition(item)) }
        }
    }
}
