/*
 * Binds favorite entries into list rows: an entry with id -1 shows only the add card, and any
 * other entry shows its preview and name. Preview bitmaps arrive through Glide and are applied
 * only while the image view's tag still names that preview. The row and its more button both
 * report clicks to the one listener passed in.
 */
package com.ai.writingassistant.superrobot.adpter

import android.graphics.Bitmap
import android.widget.ImageView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemImageFavoriteBinding
import com.ai.writingassistant.superrobot.model.main.FavoriteInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.selvenor.ext.throttleClicks
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class ImageFavoriteAdapter(val onItemClick: OnItemClickListener) :
    BaseListAdapter<FavoriteInfo, ItemImageFavoriteBinding>(R.layout.item_image_favorite) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemImageFavoriteBinding>,
        item: FavoriteInfo
    ) {
        super.convert(holder, item)
        val dataBinding = holder.dataBinding
        dataBinding?.apply {
            // An id of -1 marks the add entry, not a real favorite; its title is left as it was.
            if (item.id == -1) {
                cardAdd.makeVisible()
                rlPic.makeGone()
                llBottom.makeGone()
            } else {
                cardAdd.makeGone()
                rlPic.makeVisible()
                llBottom.makeVisible()
                // Only a changed preview resets to the placeholder, so rebinding the same item
                // keeps its bitmap instead of flashing the default image.
                if (imageLeft.tag != item.img?.preview) {
                    imageLeft.tag = item.img?.preview
                    imageLeft.setImageResource(R.mipmap.ic_default_img)
                    imageLeft.scaleType = ImageView.ScaleType.CENTER
                }
                context.let {
                    // A load starts on every bind; the tag check in the callback stops a late
                    // result from landing on a view that has since been bound to another item.
                    Glide.with(context).asBitmap().load(item.img?.preview ?: "")
                        //设置失败图
                        .apply(RequestOptions().error(R.mipmap.ic_image_error).dontAnimate())
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                // Only apply the bitmap if the view still shows the same item
                                if (imageLeft.tag == item.img?.preview) {
                                    imageLeft.setImageBitmap(resource)
                                    imageLeft.scaleType = ImageView.ScaleType.CENTER_CROP
                                }
                            }
                        })
                }
                titleText.text = item.name
            }

            // The position is looked up when the click happens, not captured at bind, so it
            // follows the item if rows shift.
            llRoot.throttleClicks {
                onItemClick.onItemClick(this@ImageFavoriteAdapter, it, getItemPosition(item))
            }
            ivMore.throttleClicks {
                onItemClick.onItemClick(this@ImageFavoriteAdapter, it, getItemPosition(item))
            }
        }
    }

}
