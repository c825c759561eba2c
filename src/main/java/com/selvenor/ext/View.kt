/*
 * Supplies data binding adapters that set a view's visibility from nullable Booleans and attach a
 * Runnable to throttled clicks.
 */
package com.selvenor.ext

import androidx.databinding.BindingAdapter

/**
 * View 处理扩展类
 */
object View {

    /**
     * 数据控制View是否显示/隐藏
     *
     * 使用举例：
     * <View
     *      android:visibility="gone"   //初始值为gone就是不显示
     *      app:visibleOrInvisible="@{}"   //绑定visibleOrInvisible数据,为false时候Invisible
     *      app:visibleOrGone="@{}" />   //绑定visibleOrGone数据,为true时候显示
     */
    @BindingAdapter(value = ["visibleOrInvisible", "visibleOrGone",], requireAll = false)
    @JvmStatic
    fun setViewVisible(
        view: android.view.View,
        visibleOrInvisible: Boolean?,
        visibleOrGone: Boolean?
    ) {
        // A null value leaves visibility untouched.
        visibleOrInvisible?.let {
            view.visibility = if (it) android.view.View.VISIBLE else android.view.View.INVISIBLE
        }
        // Runs after the invisible check, so when both attributes are bound this one decides the
        // final visibility.
        visibleOrGone?.let {
            view.visibility = if (it) android.view.View.VISIBLE else android.view.View.GONE
        }
    }


    /**
     * Data binding looks up this adapter through the throttleClicks attribute.
     */
    @BindingAdapter("throttleClicks",
        requireAll = false)
    @JvmStatic
    fun setThrottleClicks(view: android.view.View, throttleClicks: Runnable?) {
        // The listener is registered even for a null Runnable, and a click then does nothing.
        view.throttleClicks { throttleClicks?.run() }
    }

}
