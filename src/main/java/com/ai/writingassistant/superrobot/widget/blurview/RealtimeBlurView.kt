package com.ai.writingassistant.superrobot.widget.blurview

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The backdrop of a bar laid over a list: it shows its background colour (no live blur).
 */
class RealtimeBlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
