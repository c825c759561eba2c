/*
 * Displays a generic tip popup attached to a target view, inflated from dialog_attach_tips and
 * bound through data binding. Its top and bottom images toggle so only one is visible, chosen by
 * isShowUpToTarget, and the popup animation direction follows the same flag. The choice is made in
 * onCreate and made again in doAttach, after the base attach logic has run.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.DialogAttachTipsBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation

/**
提示弹窗
 */
@SuppressLint("ViewConstructor")
class AttachTips(
    context: Context,

) : AttachPopupView(
    context
) {
    private var dataBinding: DialogAttachTipsBinding? = null

    override fun getImplLayoutId() = R.layout.dialog_attach_tips

    override fun onCreate() {
        super.onCreate()
        // Binding happens here, so dataBinding is null before onCreate and the let blocks skip
        // their work.
        dataBinding = DataBindingUtil.bind(popupImplView)
        //初始化UI
        dataBinding?.let {
            if (isShowUpToTarget) {
                it.ivTop.makeGone()
                it.ivBottom.makeVisible()
                popupInfo.popupAnimation = PopupAnimation.ScrollAlphaFromBottom
            } else {
                it.ivTop.makeVisible()
                it.ivBottom.makeGone()
                popupInfo.popupAnimation = PopupAnimation.ScrollAlphaFromTop
            }
        }
    }

    override fun doAttach() {
        // Runs the base attach first, then reads isShowUpToTarget as it stands after attaching.
        super.doAttach()
        dataBinding?.let {
            if (isShowUpToTarget) {
                it.ivTop.makeGone()
                it.ivBottom.makeVisible()
                popupInfo.popupAnimation = PopupAnimation.ScrollAlphaFromBottom
            } else {
                it.ivTop.makeVisible()
                it.ivBottom.makeGone()
                popupInfo.popupAnimation = PopupAnimation.ScrollAlphaFromTop
            }
        }
    }


}
