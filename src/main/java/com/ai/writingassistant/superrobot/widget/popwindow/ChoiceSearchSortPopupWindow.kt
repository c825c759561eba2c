/*
 * Shows a bottom sheet listing two sort orders for the followed date, starting from the caller's
 * selected key. A tapped row is reported to the select listener with its position and key, and
 * then the sheet closes. onCreate builds the list, configures the recycler view and adapter, then
 * installs the click handlers, while getMaxHeight limits the sheet's height.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.SelectSearchSortAdapter
import com.ai.writingassistant.superrobot.databinding.PopChoiceContentBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.selvenor.ext.throttleClicks
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

@SuppressLint("ViewConstructor")
class ChoiceSearchSortPopupWindow(
    context: Context,
    val selectedType: String,
    val onSelectListener: OnSelectListener
) :
    BottomPopupView(context) {

    /**
     * Stays null when the inflated layout has no data binding, in which case onCreate sets up
     * nothing.
     */
    private var dataBinding: PopChoiceContentBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.pop_choice_content
    }

    override fun onCreate() {
        super.onCreate()
        dataBinding = DataBindingUtil.bind(popupImplView);
        if (dataBinding != null) {

            val listSorts: MutableList<SimpleInfo> = mutableListOf()
            // These keys are what the listener receives: position 0 sends "desc", position 1 sends
            // "asc".
            listSorts.add(SimpleInfo("desc", "Date followed:Latest", 0))
            listSorts.add(SimpleInfo("asc", "Date followed:Earliest", 0))
            val sortAdapter = SelectSearchSortAdapter()
            // Seeds the adapter's current selection with the caller's key before any data is
            // supplied.
            sortAdapter.selectedSort = selectedType

            dataBinding!!.rvBody.layoutManager = LinearLayoutManager(context)
            removeAllAnimation(dataBinding!!.rvBody)

            sortAdapter.setHasStableIds(true)
            dataBinding!!.rvBody.adapter = sortAdapter
            sortAdapter.setNewInstance(listSorts)

            dataBinding!!.tvTitle.text = "Sort by"

            sortAdapter.setOnItemClickListener { _, _, position ->
                sortAdapter.selectedSort = listSorts[position].key.toString()
                sortAdapter.notifyItemChanged(position)
                onSelectListener.onSelect(position, sortAdapter.selectedSort)
                dismiss()
            }
            // Cancel only closes the sheet; the select listener is not called.
            dataBinding!!.tvCancel.throttleClicks {
                dismiss()
            }
        }
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at two thirds of the screen height: 1920 gives 1280.
        return (ScreenUtils.getScreenHeight() * 0.6666667f).toInt()
    }
}
