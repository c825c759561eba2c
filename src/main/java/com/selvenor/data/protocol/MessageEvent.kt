package com.selvenor.data.protocol

/**
 * EventBus 消息：code 区分事件，msg 与 data 携带内容
 */
class MessageEvent<T>(val code: String) {

    var msg: String? = null

    @JvmField
    var data: T? = null

    fun getData(): T? = data

    fun setData(data: T?) {
        this.data = data
    }
}

/**
 * 不带数据类型的消息，供 MessageEvent("code") 写法使用
 */
fun MessageEvent(code: String): MessageEvent<Any?> = MessageEvent<Any?>(code)
