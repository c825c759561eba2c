/*
 * Draws a slider track as a light grey rounded bar, with the part left of the thumb painted over
 * in a horizontal gradient; updateColors swaps the gradient and redraws the slider.
 */
package com.ai.writingassistant.superrobot.utils

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.litao.slider.NiftySlider
import com.litao.slider.SliderEffect

/**
 * 滑块轨道：已选部分用渐变色绘制，其余为浅灰
 */
class GradientColorEffect(private val slider: NiftySlider) : SliderEffect<NiftySlider> {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var colors = intArrayOf(0xFF78AEFF.toInt(), 0xFF5074F3.toInt())

    fun updateColors(colors: IntArray) {
        this.colors = colors
        slider.invalidate()
    }

    override fun onDrawTrack(slider: NiftySlider, canvas: Canvas, track: RectF, thumbX: Float): Boolean {
        val radius = track.height() / 2
        // The shader is cleared first because the same paint still holds the gradient from the
        // previous draw.
        paint.shader = null
        paint.color = 0xFFE6E8F0.toInt()
        canvas.drawRoundRect(track, radius, radius, paint)
        // Keeps the gradient's end at least 1 px right of its start, so a thumb at the left edge
        // still gives two distinct gradient points.
        paint.shader = LinearGradient(track.left, 0f, thumbX.coerceAtLeast(track.left + 1), 0f, colors, null, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(RectF(track.left, track.top, thumbX, track.bottom), radius, radius, paint)
        return true
    }
}
