/*
 * Application entry that publishes itself as a static instance in onCreate, installs the default
 * pull-to-refresh header, and runs one app-wide countdown that writes the remaining seconds into
 * DataCache.cacheUserTime.
 */
package com.ai.writingassistant.superrobot.base

import android.app.Activity
import android.os.CountDownTimer
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.widget.RefreshHeaderView
import com.selvenor.common.BaseApplication
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class AIApplication : BaseApplication() {

    companion object {
        /**
         * Renames the property getter on the JVM so it does not clash with getInstance() below.
         * Before onCreate has run, either access throws UninitializedPropertyAccessException.
         */
        @get:JvmName("instanceProp")
        lateinit var instance: AIApplication
            private set

        fun getInstance(): AIApplication = instance
    }

    private var countDownTimer: CountDownTimer? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> RefreshHeaderView(context) }
    }

    /**
     * 活动倒计时：每秒把剩余秒数写入 DataCache.cacheUserTime，到 0 为止；再次调用时重新开始。
     * The timer belongs to the application, so it keeps running after the calling screen closes.
     */
    fun startTime(seconds: Long, activity: Activity) {
        countDownTimer?.cancel()
        // Negative input is clamped to 0 and the value is set at once. LiveData.setValue requires
        // the main thread, so startTime must be called there.
        DataCache.cacheUserTime.value = seconds.coerceAtLeast(0).toString()
        countDownTimer = object : CountDownTimer(seconds.coerceAtLeast(0) * 1000, 1000) {
            // E.g. 2995 ms left gives (2995 + 999) / 1000 = 3.
            override fun onTick(millisUntilFinished: Long) {
                // Rounded up, so the first tick still shows the full seconds.
                DataCache.cacheUserTime.value = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                DataCache.cacheUserTime.value = "0"
            }
        }.start()
    }
}
