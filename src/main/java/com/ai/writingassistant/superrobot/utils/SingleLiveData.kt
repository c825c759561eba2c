/*
 * A MutableLiveData for one-shot events: setValue raises a pending flag, and the first observer
 * wrapper to run clears it and delivers, so with several observers only one receives each value.
 */
package com.ai.writingassistant.superrobot.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 一次性事件：每次设置的值只交给观察者一次，页面重建后不会再收到旧值
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) {
            if (pending.compareAndSet(true, false)) observer.onChanged(it)
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
