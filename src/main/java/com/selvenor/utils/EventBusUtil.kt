package com.selvenor.utils

import com.selvenor.data.protocol.MessageEvent
import u7.c_2
import u7.l

/**
 * EventBus消息传递管理类
 */
object EventBusUtil {

    @l
    fun register(subscriber: Any) {
        // Skips registering when the subscriber already passes the check, so repeated calls
        // register it only once.
        if (!c_2.c().j(subscriber)) c_2.c().q(subscriber)
    }

    fun unregister(subscriber: Any) {
        // An object that fails the same check is left alone.
        if (c_2.c().j(subscriber)) c_2.c().s(subscriber)
    }

    fun <T> sendEvent(event: MessageEvent<T>) {
        c_2.c().l(event)
    }

    fun <T> sendStickyEvent(event: MessageEvent<T>) {
        c_2.c().o(event)
    }
}
