/*
 * Shows a centered tips popup that lists four fixed HD feature strings in a vertical RecyclerView
 * through LineHDTipsAdapter. onCreate binds the layout, attaches the adapter and the layout
 * manager, and loads the list. The close card then calls the optional cancel listener and
 * dismisses.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.LineHDTipsAdapter
import com.ai.writingassistant.superrobot.databinding.PopLineHdBinding
import com.selvenor.ext.throttleClicks
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener

@SuppressLint("ViewConstructor")
class LineHdTipsPopWindow(
    context: Context,
    val cancelListener: OnCancelListener?,
) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()

        val dataBinding: PopLineHdBinding? = DataBindingUtil.bind(popupImplView)
        if (null != dataBinding) {
            // Inside apply, this is the adapter, so the layout manager and the adapter are
            // attached to the RecyclerView before any data is set.
            val mAdapter = LineHDTipsAdapter().apply {
                dataBinding.recyclerView.layoutManager = LinearLayoutManager(this@LineHdTipsPopWindow.context)
                dataBinding.recyclerView.adapter = this
            }

            val list: ArrayList<String> = ArrayList<String>().apply {
                add("More details")
                add("Enhanced visual quality")
                add("Bright colors")
                add("High definition")
            }
            // The list is rebuilt on each onCreate, so changing the features shown means editing
            // these literal strings.
            mAdapter.setList(list)

            dataBinding.cardClose.throttleClicks{
                // When no listener was passed, the close card only dismisses.
                cancelListener?.onCancel()
                dismiss()
            }

        }

    }

    override fun getImplLayoutId(): Int = R.layout.pop_line_hd

}
