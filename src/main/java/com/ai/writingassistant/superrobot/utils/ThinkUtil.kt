/*
 * Formats analytics events as one Logcat line; both convenience overloads end in the array form.
 */
package com.ai.writingassistant.superrobot.utils

import android.util.Log

/**
 * 埋点：事件名加参数。本构建不带统计 SDK，事件写到 Logcat（tag "ThinkUtil"）
 */
object ThinkUtil {

    private const val TAG = "ThinkUtil"

    fun postThink(event: String, pairs: Array<out Pair<String, Any?>>) {
        Log.i(TAG, if (pairs.isEmpty()) event else event + " " + pairs.joinToString { "${it.first}=${it.second}" })
    }

    /**
     * Needed because the vararg overload compiles to the same JVM signature as the array one.
     * postThink("e", "a" to 1, "b" to null) logs "e a=1, b=null".
     */
    @JvmName("postThinkPairs")
    fun postThink(event: String, vararg pairs: Pair<String, Any?>) = postThink(event, pairs)

    fun postThink(event: String, key: String, value: String) = postThink(event, arrayOf(key to value))
}
