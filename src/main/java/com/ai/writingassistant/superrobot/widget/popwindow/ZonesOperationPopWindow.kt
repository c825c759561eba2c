package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopZonesOperationBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.blankj.utilcode.util.AdaptScreenUtils
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.selvenor.ext.throttleClicks

/**
 * 依附在按钮旁的操作菜单：每行一项（图标与文字），选中后回调 (position, key) 并关闭。
 * type 0 用下方弹出的背景，其他用上方弹出的背景；x、widths 为按钮在窗口中的横坐标与宽度
 */
@SuppressLint("ViewConstructor")
class ZonesOperationPopWindow(
    context: Context,
    val list: List<SimpleInfo>,
    val type: Int = 0,
    val x: Int = 0,
    val widths: Int = 0,
    val onSelectListener: OnSelectListener
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_zones_operation

    override fun onCreate() {
        super.onCreate()
        val dataBinding: PopZonesOperationBinding = DataBindingUtil.bind(popupImplView) ?: return
        dataBinding.layoutContent.setBackgroundResource(if (type == 0) R.drawable.pop_bg else R.color.pop_bg)
        list.forEachIndexed { position, item ->
            val row = TextView(context)
            row.text = item.value
            row.gravity = Gravity.CENTER_VERTICAL
            if (item.img > 0) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.img, 0, 0, 0)
                row.compoundDrawablePadding = AdaptScreenUtils.pt2Px(8f)
            }
            // 删除用红色，其他为灰色
            row.setTextColorRes(if (item.key == "delete") R.color.toast_error else R.color.text_gray)
            row.throttleClicks {
                onSelectListener.onSelect(position, item.key)
                dismiss()
            }
            dataBinding.layoutContent.addView(row, LinearLayout.LayoutParams(AdaptScreenUtils.pt2Px(120f), AdaptScreenUtils.pt2Px(40f)))
        }
    }
}
