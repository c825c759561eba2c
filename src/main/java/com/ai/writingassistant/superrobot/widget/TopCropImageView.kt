/*
 * Before each frame change, sets a uniform scale on the image matrix from the new bounds. The
 * matrix has no translation, so the image stays anchored at the top left.
 */
package com.ai.writingassistant.superrobot.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * 从顶部裁切的图片：scaleType 为 MATRIX 时，图片等比放大到铺满控件，多出的部分裁在下方和右侧
 */
class TopCropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val image = drawable
        if (image != null && scaleType == ScaleType.MATRIX && image.intrinsicWidth > 0 && image.intrinsicHeight > 0) {
            // The larger ratio wins so the image fills the view. For example, a 100x200 image in a
            // 300x300 view gives max(3, 1.5) = 3, so the image becomes 300x600 and is cut off
            // below.
            val scale = maxOf((r - l).toFloat() / image.intrinsicWidth, (b - t).toFloat() / image.intrinsicHeight)
            imageMatrix = Matrix().apply { setScale(scale, scale) }
        }
        return super.setFrame(l, t, r, b)
    }
}
