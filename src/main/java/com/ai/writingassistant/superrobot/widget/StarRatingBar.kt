package com.ai.writingassistant.superrobot.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/**
 * A row of stars; the listener gets the bar, the new rating and whether the user set it.
 */
class StarRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RatingBar(context, attrs) {
    fun setOnRatingChangeListener(listener: (StarRatingBar, Float, Boolean) -> Unit) {
        setOnRatingBarChangeListener { _, rating, fromUser -> listener(this, rating, fromUser) }
    }
}
