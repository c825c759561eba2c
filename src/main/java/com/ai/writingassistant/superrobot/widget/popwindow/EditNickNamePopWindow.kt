/*
 * A centred input popup. When created, it fills in its title, hint, confirm text, length cap and
 * starting text from the constructor values. It then reports the trimmed entry to confirmListener,
 * or the cancel click to cancelListener. Both buttons use throttled clicks, and the keyboard is
 * hidden on cancel and again on every dismiss.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import androidx.databinding.DataBindingUtil
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.PopEditNickNameBinding
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import font.FontHelper

/**
 * 输入名称的弹窗（新建 / 重命名收藏夹）：标题、提示、确认文字可配；maxLength 为 -1 时不限长度，defaultText 预先填入
 */
@SuppressLint("ViewConstructor")
class EditNickNamePopWindow(
    context: Context,
    val confirmListener: OnInputConfirmListener,
    val cancelListener: OnCancelListener,
    val title: String,
    val hint: String,
    val confirmText: String,
    val maxLength: Int,
    val defaultText: String
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_edit_nick_name

    override fun onCreate() {
        super.onCreate()
        FontHelper.getInstance().applyFont(popupImplView, "arial.ttf")
        val dataBinding = DataBindingUtil.bind<PopEditNickNameBinding>(popupImplView)
        dataBinding?.apply {
            tvTitle.text = title
            editName.hint = hint
            // Any maxLength of zero or less leaves the field uncapped, not only -1. The filter is
            // installed before setText, so a default text longer than the cap gets cut.
            if (maxLength > 0) editName.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            editName.setText(defaultText)
            tvSure.text = confirmText
            tvCancel.throttleClicks {
                cancelListener.onCancel()
                dismissOrHideSoftInput()
                dismiss()
            }
            tvSure.throttleClicks {
                // 名称不能为空，弹窗保持打开
                if (editName.text.toString().trim().isEmpty()) {
                    "Please don't leave blank!".toast()
                    return@throttleClicks
                }
                // The listener gets the trimmed text, so an entry of "  Art  " arrives as "Art".
                confirmListener.onConfirm(editName.text.toString().trim())
                dismiss()
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Hides the keyboard on every dismissal, including after confirm, where the click handler
        // does not hide it itself.
        dismissOrHideSoftInput()
    }
}
