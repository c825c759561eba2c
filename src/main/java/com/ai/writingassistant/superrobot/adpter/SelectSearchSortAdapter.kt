/*
 * Binds a list of key/value sort options. The row whose key equals selectedSort gets the bright
 * text color and a visible check icon. Every other row gets gray text and a hidden icon.
 */
package com.ai.writingassistant.superrobot.adpter

import android.annotation.SuppressLint
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemSelectSearchSortBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

@SuppressLint("SetTextI18n")
class SelectSearchSortAdapter :
    BaseListAdapter<SimpleInfo, ItemSelectSearchSortBinding>(R.layout.item_select_search_sort) {
    /**
     * Key of the highlighted option. It is read only in convert, so a change shows up only on rows
     * bound after it.
     */
    var selectedSort: String = ""
    override fun convert(
        holder: BaseDataBindingHolder<ItemSelectSearchSortBinding>,
        item: SimpleInfo
    ) {
        holder.dataBinding?.apply {
            tvName.text = item.value
            if (selectedSort == item.key) {
                tvName.setTextColorRes(R.color.brightColor)
                ivSelected.makeVisible()
            } else {
                tvName.setTextColorRes(R.color.colorTextGray)
                ivSelected.makeGone()
            }
        }
    }

}
