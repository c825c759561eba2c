/*
 * An image span whose reported width includes both side margins.
 */
package com.selvenor.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * 文字中的图片：按 drawable 已设的 bounds 绘制，与文字垂直居中，左右各留 marginLeft、marginRight 像素
 */
class DrawableImageSpan(drawable: Drawable, private val marginLeft: Int, private val marginRight: Int) :
    ImageSpan(drawable) {

    /**
     * Because the width reserves both margins, the text after the span starts past marginRight.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        marginLeft + super.getSize(paint, text, start, end, fm) + marginRight

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        // Example: with ascent -30, descent 10, y 100 and an image 40 high, the text centre is 100
        // + (-20)/2 = 90, so the image top lands at 90 - 20 = 70.
        val fm = paint.fontMetricsInt
        // Centre of the text on this line, minus half the image height.
        val transY = y + (fm.descent + fm.ascent) / 2 - drawable.bounds.height() / 2
        // The canvas is saved and restored so the translation doesn't shift later drawing on it.
        canvas.save()
        canvas.translate(x + marginLeft, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
