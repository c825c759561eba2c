/*
 * Binds the rows of a ranking list. Each row has the user's info, a rank number derived from its
 * position, a VIP badge, a level logo and an avatar loaded through Glide. The avatar is checked
 * against the image view's tag before it is drawn, because a recycled view may already be showing
 * another user. Taps on the avatar card are throttled and sent to the OnItemClickListener given to
 * the constructor, together with this adapter and the row position.
 */
package com.ai.writingassistant.superrobot.adpter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemRankingMainBinding
import com.ai.writingassistant.superrobot.model.main.RankingInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setUserLevelLogo
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.selvenor.ext.throttleClicks
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.chad.library.adapter.base.listener.OnItemClickListener

class RankingMainAdapter(val onItemClick: OnItemClickListener) :
    BaseListAdapter<RankingInfo.ListBean, ItemRankingMainBinding>(R.layout.item_ranking_main) {
    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemRankingMainBinding>,
        item: RankingInfo.ListBean
    ) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            userInfo = item.user_info
            // Numbering is offset so the first row shows 4, the second 5, and so on.
            tvRank.text = (getItemPosition(item) + 4).toString()
            if (item.user_info?.vip == true) ivPlusHead.makeVisible()
            else ivPlusHead.makeGone()

            // show_level and level are converted with toAllInt, which also receives null when
            // user_info is missing.
            ivLevelLogo.setUserLevelLogo(
                item.user_info?.show_level.toAllInt(),
                item.user_info?.level.toAllInt(),
            )

            // A null header is passed as an empty string. The tag holds the avatar this row expects;
            // a late result for an earlier row is dropped.
            imageView.tag = item.user_info?.header
            Glide.with(context).asBitmap()
                .load(item.user_info?.header ?: "")
                .apply(
                    RequestOptions().placeholder(R.drawable.placeholder).dontAnimate().centerCrop()
                ).into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // Skips the placeholder when the view has since been rebound to another
                        // header.
                        if (imageView.tag != item.user_info?.header) return
                        imageView.setImageResource(R.drawable.placeholder)
                    }

                    override fun onResourceReady(
                        bitmap: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        if (imageView.tag != item.user_info?.header) return
                        // The width is fixed at 512 and the height keeps the aspect ratio: a
                        // 1000x500 bitmap becomes 512x256.
                        val bitmapWidth = 512
                        val bitmapHeight = (512 * (bitmap.height / bitmap.width.toFloat())).toInt()
                        imageView.setImageBitmap(
                            ImageUtils.compressByScale(
                                bitmap,
                                bitmapWidth,
                                bitmapHeight
                            )
                        )
                    }
                })
            // Position is read at click time, so it follows the row even if items moved after
            // binding.
            cardHead.throttleClicks {
                onItemClick.onItemClick(
                    this@RankingMainAdapter,
                    it,
                    getItemPosition(item)
                )

            }


        }
    }
}
