/*
 * Shows a list of image styles and highlights the one whose name matches mStyleId. Each bind sets
 * the row's style data, then loads the item image as a bitmap into imageLeft, then sets the row's
 * selected state, font and text colour. The load finishes later, so both callbacks compare the
 * view's tag with the item's image before they touch the view. Changing mStyleId only takes effect
 * on rows bound after the change.
 */
package com.ai.writingassistant.superrobot.adpter

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemImageStylesSelectedBinding
import com.ai.writingassistant.superrobot.model.main.RecommendImageInfo
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ImageStylesSelectedAdapter :
    BaseListAdapter<RecommendImageInfo.StyleBean, ItemImageStylesSelectedBinding>(R.layout.item_image_styles_selected) {
    /**
     * The id is the position, so a row keeps its id when its item changes and an item gets a new
     * id when it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // 选中的style
    var mStyleId: String = ""

    override fun convert(holder: BaseDataBindingHolder<ItemImageStylesSelectedBinding>, item: RecommendImageInfo.StyleBean) {
        holder.dataBinding?.run {
            style = item
            // The tag records the image this view was last bound to, so a late result for an
            // earlier binding of a recycled view is dropped.
            imageLeft.tag = item.img
            // Items named "None" get no image request at all, and show no image.
            if (item.name != "None") {
                // The request uses the application context, so it is not tied to the lifecycle of
                // the hosting screen. The placeholder shows until the bitmap or the failure
                // arrives.
                Glide.with(context.applicationContext).asBitmap().load(item.img)
                        .apply(
                                RequestOptions().placeholder(R.mipmap.sd_default).dontAnimate()
                        )
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                super.onLoadFailed(errorDrawable)
                                if (imageLeft.tag != item.img) return
                                imageLeft.setImageResource(R.mipmap.sd_default)
                                // CENTER shows the default image unscaled, while a loaded bitmap
                                // below fills the view through CENTER_CROP.
                                imageLeft.scaleType = ImageView.ScaleType.CENTER
                            }

                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                if (imageLeft.tag != item.img) return
                                imageLeft.setImageBitmap(resource)
                                imageLeft.scaleType = ImageView.ScaleType.CENTER_CROP
                            }

                        })

            } else {
                // This clears whatever image a recycled view still showed. The tag was already
                // changed above, so a late result for the old item is ignored.
                imageLeft.setImageDrawable(null)
            }

            // An empty mStyleId equals an item named "", but isSelected then becomes false, so an
            // empty id never highlights a row.
            if (mStyleId == item.name) {
                layoutRoot.isSelected = mStyleId.isNotEmpty()
                if (layoutRoot.isSelected) {
                    tvName.typeface = Typeface.createFromAsset(context.assets, "ArialBold.ttf")
                    tvName.setTextColorRes(R.color.color_black_main)
                } else {
                    tvName.typeface = Typeface.createFromAsset(context.assets, "arial.ttf")
                    tvName.setTextColorRes(R.color.color_774ccc)
                }
            } else {
                // Every other row is reset in full, because a reused view may still carry the bold
                // font and colour of a selected row.
                layoutRoot.isSelected = false
                tvName.typeface = Typeface.createFromAsset(context.assets, "arial.ttf")
                tvName.setTextColorRes(R.color.color_774ccc)
            }


        }
    }

}
