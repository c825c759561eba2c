/*
 * Shows a small attached tip popup whose bound layout has a top and a bottom image, only one of
 * which is visible depending on whether XPopup places the popup above its target. onCreate binds
 * the layout and makes the first choice. doAttach repeats the choice after the base class has
 * attached, and also sets the scroll-in direction of the animation to match.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.DialogAttachRolePastTipsBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupAnimation

/**
 *AI角色过期提示
 */
@SuppressLint("ViewConstructor")
class AttachRolePastTipsPopWindow(
    context: Context,
) : AttachPopupView(
    context
) {
    /**
     * Stays null until onCreate binds popupImplView, so a doAttach call before that leaves the
     * views untouched.
     */
    private var dataBinding: DialogAttachRolePastTipsBinding? = null

    override fun getImplLayoutId() = R.layout.dialog_attach_role_past_tips

    override fun onCreate() {
        super.onCreate()
        dataBinding =
            DataBindingUtil.bind(popupImplView)
        dataBinding?.let {
            // When the popup is shown above the target, the bottom image is visible and the
            // animation scrolls in from the bottom; otherwise it is the reverse.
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
