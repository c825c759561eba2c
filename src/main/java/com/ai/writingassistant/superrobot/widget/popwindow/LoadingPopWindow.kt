/*
 * A centred loading popup built from the pop_loading layout. Its text line is filled once, at
 * creation, from the constructor text.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.utils.makeGone
import com.lxj.xpopup.core.CenterPopupView

/**
 * 居中的加载提示；text 为空时只显示转圈
 */
@SuppressLint("ViewConstructor")
class LoadingPopWindow(context: Context, val text: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.pop_loading

    override fun onCreate() {
        super.onCreate()
        val tvText = popupImplView.findViewById<TextView>(R.id.tv_loading_text)
        // An empty string hides the text view entirely. The text is a val and is read only here,
        // so it cannot change after the popup is created.
        if (text.isEmpty()) tvText.makeGone() else tvText.text = text
    }
}
