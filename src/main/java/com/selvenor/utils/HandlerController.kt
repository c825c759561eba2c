/*
 * Routes messages through one main-thread Handler to tasks found by a string key; messages whose
 * key has no task set yet are dropped.
 */
package com.selvenor.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.HashMap

/**
 * Handler控制类
 */
object HandlerController {

    /** The key travels in each message's data, so messages sent back to back reach their own tasks. */
    private const val KEY = "handlerKey"
    private val handlerTaskMap: HashMap<String, HandlerTask> = HashMap()
    /**
     * Bound to the main looper, so tasks run on the main thread whatever thread sends.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val key = msg.data.getString(KEY)
            if (handlerTaskMap.containsKey(key))
                handlerTaskMap[key]?.execute(msg)
        }
    }


    fun sendEmptyMessage(key: String, what: Int) {
        sendMessage(key, Message.obtain().also { it.what = what })
    }

    fun sendMessage(key: String, msg: Message) {
        msg.data.putString(KEY, key)
        handler.sendMessage(msg)
    }

    fun setHandlerTask(key: String, task: HandlerTask) {
        // Setting a key again replaces its earlier task.
        handlerTaskMap[key] = task
    }
}
