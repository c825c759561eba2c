package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ZonesOperationPopAdapter
import com.ai.writingassistant.superrobot.databinding.PopZonesOperationBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

/**
 * 依附在按钮旁的选项菜单（带阴影的 NoShadowZonesOperationPopWindow）；选中一项后回调其 key 并关闭。
 * type 0 用 _d 背景，其他用 _u；x、widths 为按钮在窗口中的横坐标与宽度
 */
@SuppressLint("ViewConstructor")
class ZonesOperationPopWindow(
    context: Context,
    val list: ArrayList<SimpleInfo>,
    val type: Int = 0,
    val x: Int = 0,
    val widths: Int = 0,
    val onSelectListener: OnSelectListener
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_zones_operation

    override fun onCreate() {
        super.onCreate()
        val dataBinding: PopZonesOperationBinding = DataBindingUtil.bind(popupImplView) ?: return
        dataBinding.recyclerView.setBackgroundResource(if (type == 0) R.drawable.icon_tips_pop_bg_d else R.drawable.icon_tips_pop_bg_u)
        val mAdapter = ZonesOperationPopAdapter()
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        dataBinding.recyclerView.adapter = mAdapter
        mAdapter.setList(list)
        mAdapter.setOnItemClickListener { _, _, position ->
            onSelectListener.onSelect(position, mAdapter.getItem(position).key)
            dismiss()
        }
    }
}
