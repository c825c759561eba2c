/*
 * Binds one bill entry per row. The avatar is loaded through Glide as a bitmap, with the default
 * header shown while loading and after a failure. For type 0 or 1, the title states how many
 * jewels were paid, to whom and for what.
 */
package com.ai.writingassistant.superrobot.adpter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemTokenBillChildBinding
import com.ai.writingassistant.superrobot.model.main.TokenBillInfo
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class TokenBillChildAdapter() :
    BaseListAdapter<TokenBillInfo, ItemTokenBillChildBinding>(R.layout.item_token_bill_child) {
    /**
     * Selects the title wording: 0 means prompts and 1 means downloading. Any other value leaves
     * titleText unchanged by convert.
     */
    var type = 0

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemTokenBillChildBinding>,
        item: TokenBillInfo
    ) {
        super.convert(holder, item)
        holder.dataBinding?.apply {

            // The corner radius is recomputed on every bind from 4 screen-adapted points converted
            // to pixels.
            avatar.radius = AdaptScreenUtils.pt2Px(4f)
            Glide.with(context).asBitmap().load(item.img ?: "")
                .apply(RequestOptions().placeholder(R.mipmap.icon_default_header).dontAnimate().centerCrop())
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // A failed load shows the default header, so the row is never left without
                        // an avatar.
                        avatar.setImageResource(R.mipmap.icon_default_header)

                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {

                        avatar.setImageBitmap(resource)
                    }
                })
            if (type == 0 || type == 1) {
                // Singular or plural follows coin: 1 gives text_jewel_lower and 3 gives
                // text_jewels_lower. A type-0 row then ends with "for prompts.".
                titleText.text =
                    "You have paid ${item.coin} ${if (item.coin > 1) StringUtils.getString(R.string.text_jewels_lower) else StringUtils.getString(R.string.text_jewel_lower)} to ${item.nickname} for ${if (type == 0) "prompts" else "downloading"}."
            }
        }
    }
}
