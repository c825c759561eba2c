package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo

/**
 * 生成结果的全屏看图：mType、mImageType 为页面与图片类型，oldInfo 为原图，isPro 为高级图；
 * callback(cmd, result) 把看图中的操作（如发布）交给调用方
 */
@SuppressLint("ViewConstructor")
class CustomImageViewerPopup(
    context: Context,
    val mType: Int,
    val mImageType: Int,
    val oldInfo: ImageResultInfo.ResultBean?,
    val isPro: Boolean,
    val callback: (cmd: Int, result: Any?) -> Unit
) : AIImageViewerPopupView(context)
