package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo

/**
 * The image viewer opened from a result or a chat image. The callers pass the kind of result and
 * the image it belongs to; the viewer itself only shows the images, and onCommand hears its
 * commands (what, result).
 */
@SuppressLint("ViewConstructor")
class CustomImageViewerPopup(
    context: Context,
    val mType: Int,
    val mImageType: Int,
    val oldInfo: ImageResultInfo.ResultBean?,
    val isPro: Boolean,
    val isChat: Boolean = false,
    val title: String = "",
    val extra: Any? = null,
    val onCommand: (Int, Any?) -> Unit
) : AIImageViewerPopupView(context)
