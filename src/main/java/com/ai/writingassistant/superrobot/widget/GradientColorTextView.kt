/*
 * Paints a TextView's glyphs with a top-to-bottom two-color gradient instead of a flat color.
 * Colors come from XML attributes, with color resources as fallbacks. The gradient is built once
 * in init and rebuilt on layout changes.
 */
package com.ai.writingassistant.superrobot.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.ai.writingassistant.superrobot.R
import com.blankj.utilcode.util.ColorUtils

class GradientColorTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    private var startColor: Int = ColorUtils.getColor(R.color.gradient_color_start)
    private var endColor: Int = ColorUtils.getColor(R.color.gradient_color_end)

    init {
        // Opaque white keeps the paint alpha at full, so the shader's colors show as they are.
        setTextColor(Color.WHITE)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientColorTextView)
        startColor = typedArray.getColor(R.styleable.GradientColorTextView_gradient_start_color, ColorUtils.getColor(R.color.gradient_color_start))
        endColor = typedArray.getColor(R.styleable.GradientColorTextView_gradient_end_color, ColorUtils.getColor(R.color.gradient_color_end))
        typedArray.recycle()
        draw()
    }

    private fun draw() {
        // The gradient runs vertically over one line height, and CLAMP holds the end color beyond
        // it. Later lines of multi-line text therefore draw in the end color.
        val shader: Shader = LinearGradient(
            0f,
            0f,
            0f,
            lineHeight.toFloat(),
            startColor,
            endColor,
            Shader.TileMode.CLAMP
        )
        paint.shader = shader
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Rebuilds the shader only when the bounds actually changed.
        if (changed) {
            draw()
        }
    }
}
