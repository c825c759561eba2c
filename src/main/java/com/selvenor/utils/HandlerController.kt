package com.selvenor.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.HashMap

/**
 * Handler控制类
 */
object HandlerController {

    private var currentKey: String? = null
    private val handlerTaskMap: HashMap<String, HandlerTask> = HashMap()
    /**
     * Tied to the main looper, so each task's execute runs on the main thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A message whose key has no task is dropped.
            if (handlerTaskMap.containsKey(currentKey))
                handlerTaskMap[currentKey]?.execute(msg)
        }
    }


    fun sendEmptyMessage(key: String, what: Int) {
        this.currentKey = key
        handler.sendEmptyMessage(what)
    }

    fun sendMessage(key: String, msg: Message) {
        this.currentKey = key
        handler.sendMessage(msg)
    }

    /**
     * A second task for the same key replaces the first.
     */
    fun setHandlerTask(key: String, task: HandlerTask) {
        handlerTaskMap[key] = task
    }
}
