/*
 * Shows an attached popup that lists SimpleInfo items and reports which one is picked. onCreate
 * chooses the background from type, fills ZonesOperationPopAdapter with list, and on an item click
 * passes the position and key to the selected listener, then dismisses. A global layout listener
 * on the content sets defaultOffsetX from widths and the measured content width each time the
 * content lays out.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ZonesOperationPopAdapter
import com.ai.writingassistant.superrobot.databinding.PopNoShadowZonesOperationBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

@SuppressLint("ViewConstructor")
class NoShadowZonesOperationPopWindow(
    context: Context,
    val list: ArrayList<SimpleInfo>,
    val type: Int = 0,
    val widths: Int = 0,
    val selectedListener: OnSelectListener
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_no_shadow_zones_operation

    override fun onCreate() {
        super.onCreate()
        val dataBinding: PopNoShadowZonesOperationBinding? = DataBindingUtil.bind(popupImplView)
        if (dataBinding == null) return

        // A type of 0 gets the _d background, and every other value gets the _u one.
        when {
            type == 0 -> {
                dataBinding.layoutContent.setBackgroundResource(R.drawable.icon_tips_pop_bg_d)
            }
            else -> {
                dataBinding.layoutContent.setBackgroundResource(R.drawable.icon_tips_pop_bg_u)
            }
        }

        val mAdapter = ZonesOperationPopAdapter().apply {
            dataBinding.recyclerView.layoutManager = LinearLayoutManager(this@NoShadowZonesOperationPopWindow.context)
            dataBinding.recyclerView.adapter = this
        }
        mAdapter.setList(list)
        // position indexes the adapter's data, which is list as given, so the key sent belongs to
        // the tapped row.
        mAdapter.setOnItemClickListener { _, _, position ->
            selectedListener.onSelect(position, mAdapter.getItem(position).key)
            dismiss()
        }

        // Shift the popup left when there is room for the content beside the anchor
        dataBinding.layoutContent.viewTreeObserver.addOnGlobalLayoutListener {
            // The listener is never removed, so it runs on every layout pass and recomputes the
            // offset from the current width. When widths is 0 or below, defaultOffsetX is left
            // unchanged.
            when {
                widths > 0 -> {
                    // Example: content width 300 with AdaptScreenUtils.pt2Px(20f) at 40 gives an offset of -260.
                    // The shift only applies when widths is above the content width and below
                    // the screen width minus it.
                    defaultOffsetX = if (widths < ScreenUtils.getScreenWidth() - dataBinding.layoutContent.width && widths > dataBinding.layoutContent.width) {
                        (-(dataBinding.layoutContent.width - AdaptScreenUtils.pt2Px(20f)))
                    }else {
                        // Outside that range, for example when widths is not above the content
                        // width, the popup is not shifted.
                        0
                    }
                }
            }

        }
    }
}
