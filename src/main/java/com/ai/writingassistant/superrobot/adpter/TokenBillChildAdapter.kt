package com.ai.writingassistant.superrobot.adpter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemTokenBillChildBinding
import com.ai.writingassistant.superrobot.model.main.TokenBillInfo
import com.blankj.utilcode.util.b_2
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import o0.d_2

/**
 * type picks the sentence: 0 means paid for prompts and 1 for downloading. Any other value leaves
 * titleText untouched.
 */
class TokenBillChildAdapter() :
    BaseListAdapter<TokenBillInfo, ItemTokenBillChildBinding>(R.layout.item_token_bill_child) {
    var type = 0

    @SuppressLint("SetTextI18n")
    override fun convert(
        holder: BaseDataBindingHolder<ItemTokenBillChildBinding>,
        item: TokenBillInfo
    ) {
        super.convert(holder, item)
        holder.dataBinding?.apply {

            avatar.radius = b_2.i(4f)
            com.bumptech.glide.b_2.u(context).b().H0(item.img ?: "")
                .a(m0.g_2().W(R.mipmap.icon_default_header).g().c())
                .y0(object : n0.g_2<Bitmap>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        avatar.setImageResource(R.mipmap.icon_default_header)

                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: d_2<in Bitmap>?
                    ) {

                        avatar.setImageBitmap(resource)
                    }
                })
            // For other types the text isn't set here, so a recycled row keeps the text from its
            // previous binding.
            if (type == 0 || type == 1) {
                // For example, coin 3 uses the plural lower-case jewel word, and coin 1 or less
                // the singular.
                titleText.text =
                    "You have paid ${item.coin} ${if (item.coin > 1) e0_2.b(R.string.text_jewels_lower) else e0_2.b(R.string.text_jewel_lower)} to ${item.nickname} for ${if (type == 0) "prompts" else "downloading"}."
            }
        }
    }
}
