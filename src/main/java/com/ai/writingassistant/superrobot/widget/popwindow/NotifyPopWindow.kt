/*
 * A centred notice popup that builds its icon, title, body and buttons once in onCreate from the
 * constructor values, hiding each part whose value is empty or zero. Confirm calls confirmListener
 * first and then closes the popup if the popup's autoDismiss setting is on. Cancel only closes it.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.selvenor.ext.throttleClicks
import font.FontHelper

/**
 * 提示弹窗：图标（imgRes 为 0 时不显示）、标题、内容与确认按钮。
 * isSingle 为 true 时是需要用户确认的询问（投票、移除粉丝、重置对话），另显示取消按钮；
 * 按钮文字取 action，未给时取 mStrRight；typeTitle 接在标题之后（如 "昵称 unblocked"）
 */
@SuppressLint("ViewConstructor")
class NotifyPopWindow(
    context: Context,
    val content: String,
    val confirmListener: OnConfirmListener,
    val imgRes: Int = 0,
    val title: String? = "",
    val isSingle: Boolean = false,
    val mStrRight: String = context.getString(R.string.notify_ok_string),
    val action: String = "",
    val typeTitle: String = ""
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_notify

    override fun onCreate() {
        super.onCreate()
        FontHelper.getInstance().applyFont(popupImplView, "arial.ttf")
        val ivIcon = popupImplView.findViewById<ImageView>(R.id.iv_notify_icon)
        val tvTitle = popupImplView.findViewById<TextView>(R.id.tv_notify_title)
        val tvCancel = popupImplView.findViewById<TextView>(R.id.tv_notify_cancel)
        val tvConfirm = popupImplView.findViewById<TextView>(R.id.tv_notify_confirm)
        if (imgRes != 0) ivIcon.setImageResource(imgRes) else ivIcon.makeGone()
        // Empty parts are dropped before joining. A title "User" with typeTitle "unblocked" gives
        // "User unblocked". A null title with a typeTitle gives just the typeTitle. If both are
        // empty, the title row is hidden.
        val fullTitle = listOf(title.orEmpty(), typeTitle).filter { it.isNotEmpty() }.joinToString(" ")
        if (fullTitle.isEmpty()) tvTitle.makeGone() else tvTitle.text = fullTitle
        popupImplView.findViewById<TextView>(R.id.tv_notify_content).text = content
        if (isSingle) tvCancel.makeVisible() else tvCancel.makeGone()
        // The cancel click is wired even when the button is hidden. It closes the popup without
        // calling confirmListener.
        tvCancel.throttleClicks { dismiss() }
        tvConfirm.text = action.ifEmpty { mStrRight }
        tvConfirm.throttleClicks {
            confirmListener.onConfirm()
            // The listener runs before the dismiss, so the popup is still showing while it runs.
            // With autoDismiss off, the caller must close the popup.
            if (popupInfo.autoDismiss) dismiss()
        }
    }
}
