package com.selvenor.utils

import android.os.Message

/**
 * HandlerController 按 key 分发消息时执行的任务
 */
fun interface HandlerTask {
    fun execute(msg: Message)
}
