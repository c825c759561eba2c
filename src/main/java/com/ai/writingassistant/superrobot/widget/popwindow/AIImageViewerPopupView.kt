package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import com.lxj.xpopup.core.ImageViewerPopupView

/**
 * 全屏看图弹窗的基类
 */
@SuppressLint("ViewConstructor")
open class AIImageViewerPopupView(context: Context) : ImageViewerPopupView(context)
