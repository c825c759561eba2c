/*
 * Wraps the default EventBus so subscribers register or unregister only once, and MessageEvent
 * objects are posted either plainly or as sticky events.
 */
package com.selvenor.utils

import com.selvenor.data.protocol.MessageEvent
import org.greenrobot.eventbus.EventBus

/**
 * EventBus消息传递管理类
 */
object EventBusUtil {

    fun register(subscriber: Any) {
        // Checking first avoids the exception EventBus throws when a subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
    }

    fun <T> sendEvent(event: MessageEvent<T>) {
        EventBus.getDefault().post(event)
    }

    fun <T> sendStickyEvent(event: MessageEvent<T>) {
        EventBus.getDefault().postSticky(event)
    }
}
