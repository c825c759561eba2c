/*
 * Shows a list of collapsible prompt-hint groups, each row with a name and a child list that is a
 * vertical list of sub-groups when type is 0 (PromHintChildAdapter) and otherwise a flex-wrapped
 * list of string choices (FlexChoiceAdapter). Tapping a row header toggles it. The row opened by
 * the last tap is remembered in selectedPosition, so opening another row first closes and rebinds
 * that one. The enclosing NestedScrollView is handed down so an opened row can be scrolled back
 * into view.
 */
package com.ai.writingassistant.superrobot.adpter

import android.os.Handler
import android.os.Message
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemPromHintBinding
import com.ai.writingassistant.superrobot.model.PromHintInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.selvenor.utils.HandlerController
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class PromHintAdapter(val rv: NestedScrollView) :
    BaseListAdapter<PromHintInfo, ItemPromHintBinding>(R.layout.item_prom_hint) {
    /**
     * Ids equal positions, so an id marks a slot in the list rather than a particular group.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * 0 picks the nested sub-group list; any other value picks the flex choice list and is also
     * passed on to FlexChoiceAdapter.
     */
    var type = 0
    /**
     * Index of the row opened by the last header tap, or -1 when none is open that way.
     */
    var selectedPosition = -1
    var isOpenPro: Boolean = false

    override fun convert(holder: BaseDataBindingHolder<ItemPromHintBinding>, item: PromHintInfo) {
        holder.dataBinding?.apply {
            tvName.text = item.name
            rvChild.run {
                // Bind builds a new layout manager and child adapter every time, so child state
                // lives only in the model objects.
                layoutManager = LinearLayoutManager(this@PromHintAdapter.context)
                removeAllAnimation()
            }
            if (type == 0) {
                val adapter = PromHintChildAdapter(rv).apply {
                    setHasStableIds(true)
                }
                rvChild.adapter = adapter
                // Collapsing a closed group's children makes them start collapsed when the group
                // is reopened. children!! throws if a type-0 group has no children list.
                if (!item.isOpen) item.children!!.forEach { info -> info.isOpen = false }
                adapter.setList(item.children)
            } else {
                rvFlexChild.run {
                    layoutManager = FlexboxLayoutManager(this@PromHintAdapter.context).apply {
                        setFlexDirection(FlexDirection.ROW)
                        setJustifyContent(JustifyContent.FLEX_START)
                    }
                    removeAllAnimation()
                }
                val adapter = FlexChoiceAdapter()
                rvFlexChild.adapter = adapter
                adapter.type = type
                adapter.isOpenPro = isOpenPro
                adapter.setList(item.childrenStrings)
            }
            // Visibility is rebuilt from item.isOpen on every bind, which is how notifyItemChanged
            // closes a row elsewhere.
            if (item.isOpen) {
                if (type == 0) rvChild.makeVisible()
                else {
                    rvFlexChild.makeVisible()
                    viewCut.makeVisible()
                }
                ivDir.setImageResource(R.drawable.ic_arrow_up)
            } else {
                if (type == 0) rvChild.makeGone()
                else {
                    rvFlexChild.makeGone()
                    viewCut.makeGone()
                }
                ivDir.setImageResource(R.drawable.ic_arrow_bottom)
            }
            llTfTitle.setOnClickListener {
                if (item.isOpen) {
                    if (type == 0) rvChild.makeGone()
                    else {
                        rvFlexChild.makeGone()
                        viewCut.makeGone()
                    }
                    ivDir.setImageResource(R.drawable.ic_arrow_bottom)
                    item.isOpen = false

                    selectedPosition = -1

                } else {
                    // Closing the earlier row only flips its model flag; the rebind from
                    // notifyItemChanged then hides its list and resets its arrow.
                    if (selectedPosition >= 0) {
                        this@PromHintAdapter.getItem(selectedPosition).isOpen = false
                        this@PromHintAdapter.notifyItemChanged(selectedPosition)
                    } else {
                        // With no row open here, a message carrying the current type as its what
                        // goes out through HandlerController under the "changeCloseLoraItem" key.
                        HandlerController.sendMessage("changeCloseLoraItem", Message.obtain().apply {
                            what = type
                        })
                    }
                    // Taken after the old row is handled, so a second tap on this row takes the
                    // close branch.
                    selectedPosition = this@PromHintAdapter.getItemPosition(item)

                    if (type == 0) rvChild.makeVisible()
                    else {
                        rvFlexChild.makeVisible()
                        viewCut.makeVisible()
                    }
                    // Scroll up when the expanded item's top lies above the visible area
                    Handler().postDelayed({
                        val viewWindowLocation = IntArray(2)
                        root.getLocationInWindow(viewWindowLocation)
                        val rvWindowLocation = IntArray(2)
                        rv.getLocationInWindow(rvWindowLocation)
                        val contentHeight = rv.scrollY
                        // Adding and then comparing against scrollY cancels out, so the test is
                        // just row top minus scroll view top below zero. Example: row at window y
                        // 150, scroll view at 200 gives -50, and the view scrolls up by 50 px.
                        if ((viewWindowLocation[1] - rvWindowLocation[1] + contentHeight) < contentHeight) rv.smoothScrollBy(
                            0,
                            viewWindowLocation[1] - rvWindowLocation[1]
                        )

                    }, 100)

                    ivDir.setImageResource(R.drawable.ic_arrow_up)
                    // The flag is set right away, while the scroll check runs after the 100 ms
                    // delay.
                    item.isOpen = true

                }
            }

        }
    }
}
