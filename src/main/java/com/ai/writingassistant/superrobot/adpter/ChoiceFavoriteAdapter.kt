/*
 * Binds favorites into a list. The entry with id -1 shows a fixed background; every other entry
 * loads its preview image into a rounded avatar with Glide. The avatar's tag records which preview
 * the view expects, and the bitmap callback applies a result only while that tag still matches, so
 * recycled rows never show an earlier load.
 */
package com.ai.writingassistant.superrobot.adpter

import android.graphics.Bitmap
import android.widget.ImageView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemChoiceFavoriteBinding
import com.ai.writingassistant.superrobot.model.main.FavoriteInfo
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ChoiceFavoriteAdapter :
    BaseListAdapter<FavoriteInfo, ItemChoiceFavoriteBinding>(R.layout.item_choice_favorite) {

    override fun convert(holder: BaseDataBindingHolder<ItemChoiceFavoriteBinding>, item: FavoriteInfo) {
        super.convert(holder, item)
        holder.dataBinding?.let { binding ->
            binding.favorite = item
            if (item.id == -1) {
                // Cleared so a load still running for an earlier binding of this view is ignored.
                binding.avatar.tag = null
                binding.avatar.setImageResource(R.drawable.no_clear_bg)
            } else {
                binding.avatar.tag = item.img?.preview
                binding.avatar.setRadius(AdaptScreenUtils.pt2Px(8f))
                // Resets to a neutral background first, so a reused view does not keep the
                // previous row's bitmap while the new one loads.
                binding.avatar.setImageResource(R.drawable.preview_img_bg)
                Glide.with(context).asBitmap().load(item.img?.preview ?: "")
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.favorite_preview_icon)
                            .dontAnimate()
                    ).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // A mismatch means the view was rebound to another favorite, or to the
                            // -1 entry, after this request started.
                            if (binding.avatar.tag != item.img?.preview) return
                            binding.avatar.setImageBitmap(resource)
                            binding.avatar.scaleType = ImageView.ScaleType.CENTER_CROP
                        }
                    })
            }
        }
    }
}
