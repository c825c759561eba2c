/*
 * Starts an activity with extras given as key-value pairs, putting each value into the Intent with
 * the putExtra overload that matches its runtime type.
 */
package com.selvenor.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * 跳转页面，params 逐个放入 Intent 的 extra
 */
object Internals {

    fun internalStartActivity(
        ctx: Context,
        activity: Class<out Activity>,
        params: Array<out Pair<String, Any?>>
    ) {
        val intent = Intent(ctx, activity)
        // Adapters and view models may pass a non-Activity context, which needs a new task.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The order of the checks matters: boxed numbers and Boolean come before Serializable,
        // String before CharSequence, and Bundle before Parcelable, so each value takes the most
        // specific overload.
        params.forEach { (key, value) ->
            when (value) {
                // A null value is stored as a null Serializable extra, so the key exists but reads
                // back as null.
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        ctx.startActivity(intent)
    }

    /**
     * Both overloads compile to the same signature with a Pair array, so this one needs its own
     * JVM name.
     */
    @JvmName("internalStartActivityPairs")
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, vararg params: Pair<String, Any?>) =
        internalStartActivity(ctx, activity, params)
}
