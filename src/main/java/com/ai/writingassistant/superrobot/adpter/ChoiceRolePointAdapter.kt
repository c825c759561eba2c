/*
 * Colours each string item's card gold when its adapter position equals mChoicePosition and dark
 * otherwise. Callers update mChoicePosition and refresh to move the highlight.
 */
package com.ai.writingassistant.superrobot.adpter

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemChoiceRolePointBinding
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ChoiceRolePointAdapter :
    BaseListAdapter<String, ItemChoiceRolePointBinding>(R.layout.item_choice_role_point) {
    /**
     * Starts at 0, so the first item is highlighted until a caller changes it.
     */
    var mChoicePosition = 0

    override fun convert(
        holder: BaseDataBindingHolder<ItemChoiceRolePointBinding>,
        item: String
    ) {
        super.convert(holder, item)
        holder.dataBinding?.let {
            if (mChoicePosition == getItemPosition(item)) {
                it.cardView.setCardBackgroundColor(ColorUtils.getColor(R.color.gold_400))
            } else {
                it.cardView.setCardBackgroundColor(ColorUtils.getColor(R.color.dark_100))
            }
        }
    }
}
