package com.ai.writingassistant.superrobot.utils

import com.selvenor.utils.TimeUtils

object CommonUtils {

    private var lastClickTime = 0L

    /**
     * 距上次通过不足 time 毫秒时返回 false（与 TimeUtils.isPostTime 同一计时）
     */
    fun isPostTime(time: Long): Boolean = TimeUtils.isPostTime(time)

    /**
     * 防连点：距上次通过超过 500 毫秒才返回 true
     */
    fun isNotFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < 500) return false
        lastClickTime = now
        return true
    }

    /**
     * 只含 0-9、a-z、A-Z
     */
    fun isNumericOrX(text: String): Boolean = text.matches(Regex("[0-9a-zA-Z]*"))

    /**
     * 评论时间：time 距 now（都是毫秒；now 为 0 时用本机时间）多久以前
     */
    fun getBeforeTime(time: Long, now: Long): String {
        val minutes = ((if (now > 0) now else System.currentTimeMillis()) - time) / 60000
        return when {
            minutes < 1 -> "just now"
            minutes < 60 -> "${minutes}m ago"
            minutes < 24 * 60 -> "${minutes / 60}h ago"
            else -> "${minutes / (24 * 60)}d ago"
        }
    }
}
