/*
 * Lists font names. The row whose value equals selectedFontValue gets the bright text colour and a
 * visible check; every other row gets grey text and a hidden check.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemSelectSearchSortBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 水印字体列表：行为字体名，与 selectedFontValue 相同的一行高亮（同排序列表的行布局）
 */
class SelectFontStyleAdapter :
    BaseListAdapter<SimpleInfo, ItemSelectSearchSortBinding>(R.layout.item_select_search_sort) {
    /**
     * Setting this repaints nothing by itself; rows change only when the adapter rebinds them.
     */
    var selectedFontValue: String = ""

    override fun getItemId(position: Int): Long = position.toLong()

    override fun convert(holder: BaseDataBindingHolder<ItemSelectSearchSortBinding>, item: SimpleInfo) {
        holder.dataBinding?.apply {
            tvName.text = item.value
            // This is plain string equality, so two items with the same value both highlight.
            if (selectedFontValue == item.value) {
                tvName.setTextColorRes(R.color.brightColor)
                ivSelected.makeVisible()
            } else {
                tvName.setTextColorRes(R.color.colorTextGray)
                ivSelected.makeGone()
            }
        }
    }
}
