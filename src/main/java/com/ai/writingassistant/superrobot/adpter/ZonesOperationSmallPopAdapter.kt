/*
 * Binds a compact popup menu where every entry shows an icon and a name, coloring the "delete"
 * entry red and all others gray.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemZonesOperationSmallPopBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ZonesOperationSmallPopAdapter() :
    BaseListAdapter<SimpleInfo, ItemZonesOperationSmallPopBinding>(R.layout.item_zones_operation_small_pop) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemZonesOperationSmallPopBinding>,
        item: SimpleInfo
    ) {
        holder.dataBinding?.apply {
            // The icon is always shown and set straight from img, with no check for a missing id,
            // unlike the larger popup adapter.
            ivIcon.setImageResource(item.img)
            tvName.text = item.value
            if (item.key == "delete") {
                tvName.setTextColorRes(R.color.colorTextRedDel)
            } else {
                // Resetting to gray keeps a recycled delete row from lending its red to another
                // entry.
                tvName.setTextColorRes(R.color.colorTextGray)
            }
        }
    }

}
