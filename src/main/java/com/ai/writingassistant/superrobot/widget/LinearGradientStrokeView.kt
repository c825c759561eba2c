/*
 * Draws a rounded outline around a linear layout, with the stroke colored by a gradient. The paint
 * is made once, the gradient is rebuilt on each size change, and onDraw strokes the view's edge.
 */
package com.ai.writingassistant.superrobot.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.LinearLayoutCompat

import com.ai.writingassistant.superrobot.R
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ColorUtils

class LinearGradientStrokeView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayoutCompat(context!!, attrs, defStyleAttr) {

    private var mPaint: Paint? = null
    private var mRectF: RectF? = null


    /**
     * The default gradient goes from the accent color to 0, which is fully transparent.
     */
    private var colorArray = intArrayOf(ColorUtils.getColor(R.color.colorAccent), 0)
    private var positionArray = floatArrayOf(0f, 1f)

    private var borderWidth = AdaptScreenUtils.pt2Px(1f).toFloat()
    private var corner = AdaptScreenUtils.pt2Px(24f).toFloat()

    init {
        initPaint()
        // A ViewGroup skips onDraw by default, so without this line no border appears.
        setWillNotDraw(false)
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint!!.isAntiAlias = true
        mPaint!!.style = Paint.Style.STROKE
        mPaint!!.strokeWidth = borderWidth

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The rectangle is inset by half the stroke width, so the stroke stays fully inside the
        // bounds. With a 2 px stroke and a 100 px width it spans 1 to 99.
        canvas.drawRoundRect(
            borderWidth / 2, borderWidth / 2, width.toFloat() - borderWidth / 2, height.toFloat() - borderWidth / 2, corner,
            corner, mPaint!!
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The default gradient runs vertically from top to bottom. It replaces whatever gradient
        // setColor installed.
        mPaint!!.shader = LinearGradient(
            0f,
            0f,
            0f,
            mRectF!!.bottom,
            colorArray,
            positionArray,
            Shader.TileMode.REPEAT
        )
    }

    /**
     * Only safe after the first size change, because mRectF is null until then. The arrays must
     * have equal lengths. This gradient runs horizontally, and it is not stored, so it lasts only
     * until the next size change.
     */
    fun setColor(colorArray: IntArray, positionArray: FloatArray) {

        mPaint!!.shader = LinearGradient(
            0f,
            0f,
            mRectF!!.right,
            0f,
            colorArray,
            positionArray,
            Shader.TileMode.REPEAT
        )
        invalidate()
    }
}
