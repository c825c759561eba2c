/*
 * Shows a numbered list of tip strings, each row with its 1-based number and text. Only the fourth
 * row's text is parsed as HTML.
 */
package com.ai.writingassistant.superrobot.adpter

import android.annotation.SuppressLint
import android.text.Html
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemImageBanTipsBinding
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

//屏蔽图片Tips
class ImageBanTipsAdapter : BaseListAdapter<String, ItemImageBanTipsBinding>(R.layout.item_image_ban_tips) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseDataBindingHolder<ItemImageBanTipsBinding>, item: String) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            // Positions start at 0, so the item at index 2 is labelled "3.".
            bottomText.text = (getItemPosition(item) + 1).toString() + "."
            // Index 3 is the fourth row, whose text is rendered as HTML.
            if (getItemPosition(item) == 3) {
                topText.text = Html.fromHtml(item)
            } else {
                topText.text = item
            }
        }
    }
}
