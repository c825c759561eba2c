package com.ai.writingassistant.superrobot.widget.popwindow

import android.content.Context
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.lxj.xpopup.core.ImageViewerPopupView

/**
 * The full-screen viewer of generated images: items may be ImageResultInfo.ResultBean, shown by
 * their url.
 */
open class AIImageViewerPopupView(context: Context) : ImageViewerPopupView(context) {
    override fun setImageUrls(urls: List<Any?>): ImageViewerPopupView =
        super.setImageUrls(urls.map { if (it is ImageResultInfo.ResultBean) it.url else it })
}
