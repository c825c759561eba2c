/*
 * Wraps a Kotlin lambda as a LiveData Observer and exposes that lambda through FunctionAdapter, so
 * equality and hash code follow the wrapped function rather than the wrapper instance.
 */
package com.ai.writingassistant.superrobot.view.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (it: T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Two adapters built around the same lambda compare equal, so equality-based lookups treat
     * them as one observer.
     */
    override fun equals(other: Any?): Boolean {
        val thisFunction = this.functionDelegate
        return other is Observer<*> && other is FunctionAdapter && thisFunction == other.functionDelegate
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
