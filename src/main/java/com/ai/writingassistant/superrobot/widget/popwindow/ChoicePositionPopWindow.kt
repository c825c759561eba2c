/*
 * Shows a bottom sheet with a 3x3 grid of anchor positions, from upper left to lower right, and
 * reports the one the user taps. The grid is filled in row order, so adapter positions 0 to 8 line
 * up with the keys "1" to "9". mSelectedValue is handed to the adapter as its current selection
 * before any data is added.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ChoicePositionAdapter
import com.ai.writingassistant.superrobot.databinding.PopChoicePositionBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

@SuppressLint("ViewConstructor")
class ChoicePositionPopWindow(
    context: Context,
    val mSelectedValue: String,
    val onSelectListener: OnSelectListener
) :
    BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_choice_position
    }

    override fun onCreate() {
        super.onCreate()
        DataBindingUtil.bind<PopChoicePositionBinding>(popupImplView)?.apply {
            val adapter = ChoicePositionAdapter().apply {
                // The labelled this is required because inside apply, mSelectedValue refers to the
                // adapter's own property; without the label, the assignment would copy that
                // property onto itself.
                mSelectedValue = this@ChoicePositionPopWindow.mSelectedValue
            }
            // Three columns make the nine entries below wrap into three rows: upper, middle and
            // lower.
            rvBody.layoutManager = GridLayoutManager(context, 3)
            rvBody.removeAllAnimation()
            rvBody.adapter = adapter

            adapter.addData(SimpleInfo("1",StringUtils.getString(R.string.upper_left_string),R.mipmap.q_1))
            adapter.addData(SimpleInfo("2",StringUtils.getString(R.string.upper_middle_string),R.mipmap.q_2))
            adapter.addData(SimpleInfo("3",StringUtils.getString(R.string.upper_right_string),R.mipmap.q_3))


            adapter.addData(SimpleInfo("4",StringUtils.getString(R.string.middle_left_string),R.mipmap.q_4))
            adapter.addData(SimpleInfo("5",StringUtils.getString(R.string.center_string),R.mipmap.q_5))
            adapter.addData(SimpleInfo("6",StringUtils.getString(R.string.middle_right_string),R.mipmap.q_6))


            adapter.addData(SimpleInfo("7",StringUtils.getString(R.string.lower_left_string),R.mipmap.q_7))
            adapter.addData(SimpleInfo("8",StringUtils.getString(R.string.lower_middle_string),R.mipmap.q_8))
            adapter.addData(SimpleInfo("9",StringUtils.getString(R.string.lower_right_string),R.mipmap.q_9))

            // For example, tapping position 4 selects the center entry with key "5". Its value
            // becomes the adapter's selection, every cell rebinds so the change shows, the
            // listener receives the position and value, and the sheet closes.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.mSelectedValue = adapter.getItem(position).value

                adapter.notifyItemRangeChanged(0, adapter.itemCount)

                onSelectListener.onSelect(position,adapter.getItem(position).value)
                dismiss()
            }
        }

    }

}
