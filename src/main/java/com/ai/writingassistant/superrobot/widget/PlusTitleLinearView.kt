/*
 * Draws a pill-shaped bar: a dark filled capsule, a coloured outline inset by the stroke width,
 * and a trace along its top and bottom edges. The trace length follows a growth value measured
 * against the shared maximum in CommonData. onSizeChanged builds every rectangle that onDraw
 * reads, so drawing relies on the framework sizing the view first. setGrowthValue and setLevel
 * only update state and call invalidate, and the next onDraw picks up the new value or colours.
 * When the trace reaches the rounded right end, it continues as two arcs instead of straight
 * lines.
 */
package com.ai.writingassistant.superrobot.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.utils.toOneAllInt
import com.selvenor.common.CommonData
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ColorUtils

class PlusTitleLinearView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var mPaint: Paint? = null
    private var mPaintStroke: Paint? = null
    private var mPaintNormalStroke: Paint? = null
    private var mPaintLv: Paint? = null
    private var mRectF: RectF? = null
    private var mRectFStroke: RectF? = null
    /**
     * Minimum trace length in pixels. At a growth value of zero the lines still run from x =
     * strokeWidth to this x.
     */
    private val startWidth: Float
    private var mRectFLv: RectF? = null
    private var mRectFLvBottom: RectF? = null
    private var growthValue: Int = 0

    private val strokeWidth: Float

    init {
        // Both sizes are given in pt and converted to pixels once, so all paints and rectangles
        // share the same screen-adapted stroke.
        strokeWidth = AdaptScreenUtils.pt2Px(2f).toFloat()
        startWidth = AdaptScreenUtils.pt2Px(36f).toFloat()
        initPaint()
    }

    private fun initPaint() {
        mPaint = Paint()
        mPaint!!.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        mPaintNormalStroke = Paint()
        mPaintNormalStroke!!.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@PlusTitleLinearView.strokeWidth
        }



        mPaintLv = Paint()
        mPaintLv!!.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@PlusTitleLinearView.strokeWidth
        }

        mPaintStroke = Paint()
        mPaintStroke!!.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@PlusTitleLinearView.strokeWidth
        }

        // These are default outline and trace colours, replaced whenever setLevel runs.
        mPaintStroke!!.color = ColorUtils.getColor(R.color.theme_e74856)
        mPaintNormalStroke!!.color = ColorUtils.getColor(R.color.theme_cac5ca)
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The fill colour is set again on every draw. A corner radius of half the height makes
        // both ends full semicircles.
        mPaint!!.color = ColorUtils.getColor(R.color.theme_333333)
        canvas.drawRoundRect(
            mRectF!!, mRectF!!.height() / 2, mRectF!!.height() / 2, mPaint!!
        )

        canvas.drawRoundRect(
            mRectFStroke!!,
            mRectFStroke!!.height() / 2,
            mRectFStroke!!.height() / 2,
            mPaintStroke!!
        )

        val width = width
        // Progress length is proportional to the growth value; "-1" as maximum means full
        var lvWidth = (width - startWidth) * (growthValue / (CommonData.GROWTHVALUE?.growth_value_max.toOneAllInt()).toFloat())
        if (CommonData.GROWTHVALUE?.growth_value_max == "-1"){
            lvWidth = width - startWidth
        }

        // Branches on whether the trace end passes width - height / 2, where the right semicircle
        // begins. Example: width 300, height 40, startWidth 36, and growth 50 of max 100 give
        // lvWidth 264 * 0.5 = 132 and an end at 168, which is below 280, so only straight lines
        // are drawn.
        if (lvWidth + startWidth > width - height / 2f) {

            // The straight parts stop where the cap begins, and the arcs below cover the rest.
            canvas.drawLine(
                strokeWidth,
                strokeWidth,
                width - height / 2f,
                strokeWidth,
                mPaintNormalStroke!!
            )
            canvas.drawLine(
                strokeWidth,
                height - strokeWidth,
                width - height / 2f,
                height - strokeWidth,
                mPaintNormalStroke!!
            )

            // Progress reaching into the rounded end is drawn as arcs on the top and bottom halves
            val sweepAngle = (lvWidth + startWidth - (width - height / 2f)) / (height / 2f) * 90f
            // The overflow past the cap start is scaled linearly against the radius, so one radius
            // of overflow gives 90 degrees. Example: width 300, height 40, and an end at 290 give
            // 10 / 20 * 90 = 45 degrees. The top arc starts at 270, the top of the oval, and
            // sweeps clockwise. The bottom arc starts at 90 and sweeps the same amount
            // counterclockwise, so both move toward the rightmost point.
            canvas!!.drawArc(mRectFLv!!, 270f, sweepAngle, false, mPaintNormalStroke!!)
            canvas!!.drawArc(mRectFLvBottom!!, 90f, -sweepAngle, false, mPaintNormalStroke!!)
        } else {
            // The trace lies on y = strokeWidth and y = height - strokeWidth, along the inside of
            // the outline.
            canvas!!.drawLine(
                strokeWidth, strokeWidth, lvWidth + startWidth, strokeWidth, mPaintNormalStroke!!
            )
            canvas!!.drawLine(
                strokeWidth,
                height - strokeWidth,
                lvWidth + startWidth,
                height - strokeWidth,
                mPaintNormalStroke!!
            )
        }
    }

    @SuppressLint("DrawAllocation") public override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // These are recreated on every size change. onDraw dereferences them with !!, so it must
        // not run before this.
        mRectF = RectF(
            0f, 0f, w.toFloat(), h.toFloat()
        )
        mRectFStroke = RectF(
            strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth
        )

        // An oval one height wide placed against the right edge, whose right half matches the
        // capsule's semicircular end where the arcs are drawn. The top oval is inset by the stroke
        // at top and bottom, the bottom oval only at the bottom.
        mRectFLv = RectF(
            w - h.toFloat(), 0f + strokeWidth, w - strokeWidth, h - strokeWidth
        )
        mRectFLvBottom = RectF(
            w - h.toFloat(), 0f, w - strokeWidth, h - strokeWidth
        )
    }

    /**
     * Only stores the value and requests a redraw; the ratio to the maximum is computed in onDraw.
     */
    fun setGrowthValue(value: Int) {
        growthValue = value
        invalidate()
    }

    /**
     * Maps a level to an outline and trace colour pair. Levels 0 to 7 each have their own pair,
     * and any other value, including negatives, uses the last pair.
     */
    fun setLevel(level: Int) {
        when (level) {
            0 -> {
                mPaintStroke!!.color = ColorUtils.getColor(R.color.theme_ffff6664)
                mPaintNormalStroke!!.color = ColorUtils.getColor(R.color.theme_ffffb5b3)
            }

            1 -> {
                mPaintStroke!!.color = ColorUtils.getColor(R.color.theme_FFFEAC59)
                mPaintNormalStroke!!.color = ColorUtils.getColor(R.color.theme_ffffce8f)
            }

            2 -> {
                mPaintStroke!!.color = ColorUtils.getColor(R.color.theme_FFFDD958)
                mPaintNormalStroke!!.color = ColorUtils.getColor(R.color.theme_ffffeca1)
            }

            3 -> {
                mPaintStroke!!.color = ColorUtils.getColor(R.color.theme_FFC3D846)
                mPaintNormalStroke!!.color = ColorUtils.getColor(R.color.theme_ffe1eba4)
            }

            4 -> {
                mPaintStroke!!.color = ColorUtils.getColor(R.color.theme_FF7FDF42)
                mPaintNormalStroke!!.color = ColorUtils.getColor(R.color.theme_ffbeeca2)
            }

            5 -> {
                mPaintStroke!!.color = ColorUtils.getColor(R.color.theme_FF4CD96A)
                mPaintNormalStroke!!.color = ColorUtils.getColor(R.color.theme_ff9ee9a9)
            }

            6 -> {
                mPaintStroke!!.color = ColorUtils.getColor(R.color.theme_FF43CD9D)
                mPaintNormalStroke!!.color = ColorUtils.getColor(R.color.theme_ff92e7cb)
            }

            7 -> {
                mPaintStroke!!.color = ColorUtils.getColor(R.color.theme_FF60BFFF)
                mPaintNormalStroke!!.color = ColorUtils.getColor(R.color.theme_ff9fd8ff)
            }

            else -> {
                mPaintStroke!!.color = ColorUtils.getColor(R.color.theme_FFC482FF)
                mPaintNormalStroke!!.color = ColorUtils.getColor(R.color.theme_ffe4bfff)
            }
        }

        // The paints are only read during drawing, so a redraw is requested to show the new
        // colours.
        invalidate()
    }

}
