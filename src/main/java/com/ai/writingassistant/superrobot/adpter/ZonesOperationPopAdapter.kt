/*
 * Binds popup menu entries, each with a name and an optional icon given as a drawable resource id.
 * Rows with an icon stretch to the list width, and rows without one shrink to a fixed width. The
 * entry keyed "delete" is red, and all others are gray.
 */
package com.ai.writingassistant.superrobot.adpter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemZonesOperationPopBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.blankj.utilcode.util.AdaptScreenUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ZonesOperationPopAdapter :
    BaseListAdapter<SimpleInfo, ItemZonesOperationPopBinding>(R.layout.item_zones_operation_pop) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemZonesOperationPopBinding>,
        item: SimpleInfo
    ) {
        holder.dataBinding?.apply {
            // img holds a resource id, so zero or below means the entry has no icon.
            if (item.img > 0) {
                // A recycled row that had no icon gets its icon and full width back.
                ivHead.makeVisible()
                ivHead.setImageResource(item.img)
                val params: RecyclerView.LayoutParams =
                    itemLayout.layoutParams as RecyclerView.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                itemLayout.layoutParams = params
            } else {
                ivHead.makeGone()
                val params: RecyclerView.LayoutParams =
                    itemLayout.layoutParams as RecyclerView.LayoutParams
                // Without an icon the row is 120 points wide, converted to pixels for the current
                // screen.
                params.width = AdaptScreenUtils.pt2Px(120f)
                itemLayout.layoutParams = params
            }

            tvName.text = item.value
            // Colors are set in both branches, so a recycled delete row does not pass its red text
            // on to the next entry.
            if (item.key == "delete") {
                tvName.setTextColorRes(R.color.colorTextRedDel)
            } else {
                tvName.setTextColorRes(R.color.colorTextGray)
            }
        }
    }

}
