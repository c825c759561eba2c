/*
 * A centred dialog that lists four fixed tips about the image feature in a RecyclerView and offers
 * a close button and a confirm button. The list, its adapter and the click handlers are all built
 * once in onCreate. Confirming notifies the optional listener first and then dismisses only if the
 * popup's autoDismiss setting allows it.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.BlockUserTipsAdapter
import com.ai.writingassistant.superrobot.databinding.PopSetImageAssistTipsBinding
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.selvenor.ext.throttleClicks
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener

/**
 * Description: 图片协助建议
 */
@SuppressLint("ViewConstructor")
class SetImageAssistTipsPopWindow(
    context: Context,
    val onClick: OnConfirmListener?,
) : CenterPopupView(context) {

    override fun doAfterShow() {
        super.doAfterShow()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_set_image_assist_tips
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // The binding is local, so the views are reachable only inside this method.
        val dataBinding = DataBindingUtil.bind<PopSetImageAssistTipsBinding>(popupImplView)
        dataBinding?.apply {
            rvBody.makeVisible()
            val mLeftMenuAdapter = BlockUserTipsAdapter()
            // The type is set before the adapter is attached to the list, so the first layout
            // already uses it.
            mLeftMenuAdapter.type = 1
            // A vertical linear list shows one tip per row, in the order they are added.
            rvBody.layoutManager = LinearLayoutManager(context)
            rvBody.adapter = mLeftMenuAdapter


            // The tips are appended one by one with ids "1" to "4"; each has 0 as its third value.
            mLeftMenuAdapter.addData(
                SimpleInfo(
                    "1",
                    "Image will be interspersed with the conversation between the user and the characters, making you more immersed",
                    0
                )
            )
            mLeftMenuAdapter.addData(
                SimpleInfo(
                    "2",
                    "The generation and transmission of images will take some time, please be patient.",
                    0
                )
            )
            mLeftMenuAdapter.addData(
                SimpleInfo(
                    "3",
                    "The image may fail to be displayed. Don’t worry, just request it again.",
                    0
                )
            )
            mLeftMenuAdapter.addData(
                SimpleInfo(
                    "4",
                    "This function is free to use for Plus Member",
                    0
                )
            )

    //        取消
            cardClose.throttleClicks {
                // Closing dismisses without calling onClick.
                dismiss()
            }
    //        确定
            tvCommit.throttleClicks {
    //            确定的点击
                onClick?.onConfirm()
                // The listener runs first, even when onClick is null, and the popup stays open if
                // autoDismiss is false.
                if (popupInfo.autoDismiss) dismiss()
            }
        }

    }
}
