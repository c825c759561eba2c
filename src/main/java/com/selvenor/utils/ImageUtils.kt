/*
 * Loads a url into an image view, using that view's own context.
 */
package com.selvenor.utils

import android.widget.ImageView
import com.selvenor.ext.load

/**
 * 图片加载
 */
object ImageUtils {

    fun loadImage(iv: ImageView, url: String) {
        iv.load(iv.context, url)
    }
}
