/*
 * Runs requests in viewModelScope and turns any Throwable into a handled error. ExceptionHandler
 * maps the error, the optional fail callback receives an ApiException, and the message is shown as
 * a toast unless it contains "Job". context and activity are lateinit, so setContext must run
 * before anything reads them.
 */
package com.selvenor.base

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvenor.data.net.ApiException
import com.selvenor.data.net.ExceptionHandler
import com.selvenor.ext.toast
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel基类
 */
open class BaseViewModel : ViewModel() {
    /**
     * Renames the JVM getter so it does not clash with the explicit getContext() below.
     */
    @SuppressLint("StaticFieldLeak")
    @get:JvmName("contextProp")
    lateinit var context: Context
    @SuppressLint("StaticFieldLeak")
    lateinit var activity: FragmentActivity


    /**
     * 执行请求协程
     * @param request 请求体
     * @param fail 失败回调
     * @param isToast 是否用吐司提示错误信息
     */
    fun launch(
        request: suspend () -> Unit, fail: suspend (ApiException) -> Unit,
        isToast: Boolean = true
    ): Job = viewModelScope.launch {
        //捕获异常统一处理
        try {
            request.invoke()
        } catch (e: Throwable) {
            val error = ExceptionHandler.handle(e)
            // fail runs before the toast. If fail throws, the toast is skipped and that exception
            // escapes the coroutine.
            fail.invoke(ApiException(error.errorCode, error.errorMessage))
            // The toast needs isToast to be true and a message without "Job". With isToast false,
            // the callback still runs.
            if (isToast && !error.errorMessage.contains("Job")){
                toast(error.errorMessage)
            }

        }
    }

    /**
     * This overload has no failure callback. Handled errors are only toasted, with the same "Job"
     * filter.
     */
    fun launch(
        request: suspend () -> Unit,
    ): Job = viewModelScope.launch {
        //捕获异常统一处理
        try {
            request.invoke()
        } catch (e: Throwable) {
            val error = ExceptionHandler.handle(e)
            if (!error.errorMessage.contains("Job")){
                toast(error.errorMessage)
            }

        }
    }

    /**
     * Throws UninitializedPropertyAccessException if setContext has not been called yet.
     */
    fun getContext(): Context = context

    /**
     * 在view中调用，设置Context和Activity
     * @param context Context
     * @param activity FragmentActivity
     */
    fun setContext(context: Context,activity: FragmentActivity) {
        this.context = context
        this.activity = activity
    }
}
