/*
 * Both touch hooks return false, so the pager neither intercepts its children's touches nor
 * consumes its own, and swipes pass through to the pages and parents.
 */
package com.ai.writingassistant.superrobot.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 不能滑动翻页的 ViewPager：只通过 currentItem（标签点击）切换页面
 */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
}
