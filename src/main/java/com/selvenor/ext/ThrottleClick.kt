/*
 * A click listener that passes on at most one click per interval.
 */
package com.selvenor.ext

import android.view.View

/**
 * 防多次点击：距上次通过的点击不足 interval 毫秒的点击被丢弃
 */
class ThrottleClick(private val interval: Long, private val onNext: (View) -> Unit) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With interval 500 and clicks at 1000, 1300 and 1500 ms, the first and third pass,
        // because time is counted from the last accepted click.
        if (currentTime - lastClickTime >= interval) {
            lastClickTime = currentTime
            onNext(v)
        }
    }
}
