/*
 * Wraps a one-argument function as a LiveData Observer that forwards each changed value to it,
 * taking its identity from the wrapped function.
 */
package com.ai.writingassistant.superrobot.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*>
        = function

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    // Observers wrapping the same function compare equal
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        // Hashes the same delegate that equals compares, so equal observers share a hash.
        return functionDelegate.hashCode()
    }
}
