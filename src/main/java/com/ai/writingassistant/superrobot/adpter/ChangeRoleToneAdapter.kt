/*
 * Shows a list of tone strings where one can be chosen: each row puts its string in both text
 * views, and the row equal to the held choice is drawn selected in gold bold while the others stay
 * plain white.
 */
package com.ai.writingassistant.superrobot.adpter

import android.graphics.Typeface
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemChangeRoleToneBinding
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.selvenor.ext.throttleClicks
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ChangeRoleToneAdapter : BaseListAdapter<String, ItemChangeRoleToneBinding>(R.layout.item_change_role_tone) {
    /**
     * A row counts as chosen only on exact string equality, so duplicate strings in the list would
     * all be highlighted together.
     */
    private var choiceContent = ""

    fun getChoiceContent(): String = choiceContent

    /**
     * Only stores the value; rows already on screen keep their look until they are bound again.
     */
    fun setChoiceContent(content: String) {
        choiceContent = content
    }

    override fun convert(holder: BaseDataBindingHolder<ItemChangeRoleToneBinding>, item: String) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            subtitleText.text = item
            tvContent.text = item

            if (choiceContent == item) {
                rootLayout.isSelected = true
                tvContent.setTextColorRes(R.color.update_pro_golden)
                tvContent.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                rootLayout.isSelected = false
                tvContent.setTextColorRes(R.color.update_pro_white_color)
                tvContent.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
            tvContent.throttleClicks {
                choiceContent = item
                // Every row is rebound because the previously chosen row must lose its highlight
                // as well.
                notifyDataSetChanged()
            }
        }
    }
}
