/*
 * Lists tip strings in a RecyclerView inside an AttachPopupView, which XPopup positions against an
 * anchor view. The number of rows depends on type: the default 0 shows four tips, and any other
 * value shows only the first three. The binding is stored in a field rather than a local.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ImageBanTipsAdapter
import com.ai.writingassistant.superrobot.databinding.PopImageBanTipsBinding
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.core.AttachPopupView

@SuppressLint("ViewConstructor")
class ImageDetailsBanTipsPopWindow(
    context: Context,
    val type: Int = 0
) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_image_ban_tips

    private var dataBinding: PopImageBanTipsBinding? = null

    override fun onCreate() {
        super.onCreate()
        dataBinding = DataBindingUtil.bind<PopImageBanTipsBinding>(popupImplView)
        dataBinding?.apply {
            val adapter = ImageBanTipsAdapter()
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            // Rows are appended in call order, so tips 1 to 3 always come first and tip 4, when
            // added, comes last. StringUtils resolves each resource id to its text.
            adapter.addData(StringUtils.getString(R.string.image_details_ban_tips1))
            adapter.addData(StringUtils.getString(R.string.image_details_ban_tips2))
            adapter.addData(StringUtils.getString(R.string.image_details_ban_tips3))
            if (type == 0) {
                adapter.addData(StringUtils.getString(R.string.image_details_ban_tips4))
            }
        }
    }

}
