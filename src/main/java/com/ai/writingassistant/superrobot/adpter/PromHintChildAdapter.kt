/*
 * Shows the sub-groups inside one open prompt-hint group. Each row has a name and a flex-wrapped
 * list of string choices. Tapping a header opens or closes that row. As in the parent list, the
 * row opened by the last tap is held in selectedPosition and is closed through a rebind when
 * another row opens. After opening, a delayed check scrolls the outer NestedScrollView if the
 * row's top has moved above it.
 */
package com.ai.writingassistant.superrobot.adpter

import android.os.Handler
import androidx.core.widget.NestedScrollView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemPromHintChildBinding
import com.ai.writingassistant.superrobot.model.PromHintInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class PromHintChildAdapter(val rv: NestedScrollView) :
    BaseListAdapter<PromHintInfo, ItemPromHintChildBinding>(R.layout.item_prom_hint_child) {
    /**
     * Private, so it starts at -1 each time the parent rebinds and builds a new instance of this
     * adapter.
     */
    private var selectedPosition = -1
    override fun convert(
        holder: BaseDataBindingHolder<ItemPromHintChildBinding>,
        item: PromHintInfo
    ) {
        holder.dataBinding?.apply {
            tvName.text = item.name
            rvChild.run {
                layoutManager = FlexboxLayoutManager(this@PromHintChildAdapter.context).apply {
                    setFlexDirection(FlexDirection.ROW)
                    setJustifyContent(JustifyContent.FLEX_START)
                }
                removeAllAnimation()
            }
            // Nothing sets type or isOpenPro here, so the choice adapter keeps whatever defaults
            // it declares.
            val adapter = FlexChoiceAdapter()
            rvChild.adapter = adapter
            adapter.setList(item.childrenStrings)


            // Restores the open or closed look from the model on every bind; the parent sets
            // isOpen to false on all children when their group is closed.
            if (item.isOpen) {
                rvChild.makeVisible()
                viewCut.makeVisible()

                ivDir.setImageResource(R.drawable.ic_child_arrow_up)
            } else {
                rvChild.makeGone()
                viewCut.makeGone()

                ivDir.setImageResource(R.drawable.ic_child_arrow_bottom)
            }


            llTfTitle.setOnClickListener {
                if (item.isOpen) {
                    rvChild.makeGone()
                    viewCut.makeGone()
                    ivDir.setImageResource(R.drawable.ic_child_arrow_bottom)
                    item.isOpen = false
                    selectedPosition = -1

                } else {
                    // The earlier row's flag is cleared and notifyItemChanged rebinds it, and the
                    // closed branch above then hides its list.
                    if (selectedPosition >= 0) {
                        this@PromHintChildAdapter.getItem(selectedPosition).isOpen = false
                        this@PromHintChildAdapter.notifyItemChanged(selectedPosition)
                    }
                    selectedPosition = this@PromHintChildAdapter.getItemPosition(item)
                    rvChild.makeVisible()
                    viewCut.makeVisible()
                    // Scroll up when the expanded item's top lies above the visible area
                    Handler().postDelayed({
                        val viewWindowLocation = IntArray(2)
                        root.getLocationInWindow(viewWindowLocation)
                        val rvWindowLocation = IntArray(2)
                        rv.getLocationInWindow(rvWindowLocation)
                        val contentHeight = rv.scrollY
                        // Reduces to root's window y being less than the scroll view's. Example:
                        // row at 80, scroll view at 120 gives a scroll of -40 px, upward.
                        if ((viewWindowLocation[1] - rvWindowLocation[1] + contentHeight) < contentHeight) rv.smoothScrollBy(
                            0,
                            viewWindowLocation[1] - rvWindowLocation[1]
                        )
                    }, 100)
                    // Set before the delayed scroll runs, so a tap within those 100 ms already
                    // sees the row as open.
                    item.isOpen = true
                    ivDir.setImageResource(R.drawable.ic_child_arrow_up)
                }
            }

        }
    }
}
