/*
 * Builds a staggered grid of images with a three-digit "NO." label and a vote control on each
 * card. Each bind sizes the card from the item's "w:h" scale string and starts an asynchronous
 * Glide load. The load's callbacks check the view tag so a recycled card is not overwritten. Vote
 * visibility comes from the item's vote_status together with the adapter-wide isVoted flag. Clicks
 * on the vote card and on the whole card both go to the OnItemClickListener passed in.
 */
package com.ai.writingassistant.superrobot.adpter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemJoinActiveImageBinding
import com.ai.writingassistant.superrobot.model.main.ActiveImageListInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.toAllFloat
import com.selvenor.ext.throttleClicks
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.chad.library.adapter.base.listener.OnItemClickListener

class JoinActiveImageAdapter(val onItemClick: OnItemClickListener) :
    BaseListAdapter<ActiveImageListInfo.ListBean, ItemJoinActiveImageBinding>(R.layout.item_join_active_image) {
    /**
     * When true, cards that are not yet voted hide the vote button as well. This only applies to
     * rows bound after the flag changes.
     */
    var isVoted = false
    val clickPosition = -1
    /**
     * Pads to three digits: 7 → "007", 42 → "042", 123 → "123".
     */
    fun changeNo(number: Int): String {
        return when {
            number < 10 -> {
                "00$number"
            }
            number < 100 -> {
                "0$number"
            }
            else -> {
                number.toString()
            }
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<ItemJoinActiveImageBinding>,
        item: ActiveImageListInfo.ListBean,
    ) {
        super.convert(holder, item)
        holder.setIsRecyclable(true)
        holder.dataBinding?.run {

            var isLargeHeight = false
            val lp = cardRoot.layoutParams as StaggeredGridLayoutManager.LayoutParams
            // The width is fixed at 166 pt, converted to pixels. The height is derived from it
            // below.
            lp.width = AdaptScreenUtils.pt2Px(166.0f)

            // A null, empty or colon-less scale gives a square card.
            val scale = item.scale
            if (scale.isNullOrEmpty()) {
                lp.height = lp.width
            } else if (scale.contains(":")) {
                val sides = scale.split(":")
                // The ratio is width over height. For "1:3" the ratio is 0.33 < 0.5625, so the
                // height is capped at width×16/9 and the card is marked tall. For "4:3" the ratio
                // is 1.33, so the height is width×3/4. For "3:1" the ratio is 3 > 16/9, so the
                // height is width×0.5625.
                val ratio = sides[0].toAllFloat() / sides[1].toAllFloat()
                if (ratio < 0.5625f) {
                    lp.height = (lp.width * 1.7777778f).toInt()
                    isLargeHeight = true
                } else if (ratio <= 1.7777778f) {
                    lp.height = (lp.width * (sides[1].toAllFloat() / sides[0].toAllFloat())).toInt()
                } else {
                    lp.height = (lp.width * 0.5625f).toInt()
                }
            } else {
                lp.height = lp.width
            }
            // The params are assigned again so that the changed width and height take effect.
            cardRoot.layoutParams = lp
            imageTop.tag = item.img?.preview

            val url = item.img?.preview ?: ""

            Glide.with(context).asBitmap().load(url)
                .apply(RequestOptions().placeholder(R.mipmap.bg_recommend_place_holder).dontAnimate())
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        //判断当前的view是否存在复用
                        val thisTag: Any? = imageTop.tag
                        if (thisTag == item.img?.preview) {
                            // A capped tall card uses MATRIX, which draws the bitmap through the
                            // view's image matrix and does not crop it to the centre.
                            if (isLargeHeight) {
                                imageTop.scaleType = ImageView.ScaleType.MATRIX
                            } else {
                                imageTop.scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                            // The bitmap is rescaled to 800 px wide, keeping its aspect. A
                            // 1000×2000 bitmap becomes 800×1600.
                            val bitmap = ImageUtils.compressByScale(
                                resource,
                                800,
                                (800 * (resource.height.toFloat() / resource.width)).toInt()
                            )
                            imageTop.setImageBitmap(bitmap)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (imageTop.tag != item.img?.preview) return
                        imageTop.scaleType = ImageView.ScaleType.CENTER
                        imageTop.setImageResource(R.mipmap.bg_recommend_place_holder)
                    }

                })

            // Three states. A voted item shows the like dot and selects the divider. An unvoted
            // item shows the vote button only while isVoted is false. Otherwise both are hidden.
            if (!item.vote_status) {
                if (isVoted) {
                    makeGone(cardVoted)
                    makeGone(ivDotedLike)
                    viewDivider.isSelected = false
                } else {
                    makeGone(ivDotedLike)
                    makeVisible(cardVoted)
                    viewDivider.isSelected = false
                }
            } else {
                makeVisible(ivDotedLike)
                makeGone(cardVoted)
                viewDivider.isSelected = true
            }

            // Both listeners pass the clicked view, so the listener can tell the vote button from
            // the card. The position is looked up from the item at click time, not at bind time.
            cardVoted.throttleClicks {
                onItemClick.onItemClick(this@JoinActiveImageAdapter, it, getItemPosition(item))
            }

            cardRoot.throttleClicks {
                onItemClick.onItemClick(this@JoinActiveImageAdapter, it, getItemPosition(item))
            }

            // The label is the 1-based position: position 0 gives "NO.001".
            textLabel.text = "NO.${changeNo(getItemPosition(item) + 1)}"
        }

    }

}
