package com.selvenor.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
object TimeUtils {
    private var lastPostTime: Long = 0
    private var lastPostTimes: Long = 0


    /**
     * @Description:（时间段转换）
     * @return 格式为 HH:mm:ss 的时间，time 为 0 时返回空字符串
     */
    fun HHmmss(time: Long): String {
        if (time == 0L) {
            return ""
        }
        // A fresh SimpleDateFormat per call means no formatter instance is shared between callers.
        // The result uses the default time zone and locale.
        val sdf = SimpleDateFormat("HH:mm:ss")
        return sdf.format(Date(time))
    }

    /**
     * @Description:（时间段转换）
     * @return 格式为 MM-dd HH:mm 的时间，time 为 0 时返回空字符串
     */
    fun MMddHHmm(time: Long): String {
        if (time == 0L) {
            return ""
        }
        val sdf = SimpleDateFormat("MM-dd HH:mm")
        return sdf.format(Date(time))
    }

    /**
     * @Description:（时间段转换）
     * @return 格式为 MM-dd HH:mm:ss 的时间，time 为 0 时返回空字符串
     */
    fun MMddHHmmss(time: Long): String {
        if (time == 0L) {
            return ""
        }
        val sdf = SimpleDateFormat("MM-dd HH:mm:ss")
        return sdf.format(Date(time))
    }

    /**
     * 根据指定格式转换成当地化时间
     *
     * @param time    需要被转化的时间
     * @param pattern 指定格式
     */
    fun byPattern(time: Long, pattern: String): String {
        if (time == 0L) {
            return ""
        }
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(Date(time))
    }


    /**
     * Current epoch time in milliseconds, as a decimal string.
     */
    @get:JvmName("timesProp")
    val times: String
        get() {
            val date = Date()
            return date.time.toString()
        }

    fun getTimes(): String = times


    // 距上次通过的间隔在 1..interval 毫秒内时返回 false，否则记录本次时间并返回 true
    fun isPostTime(interval: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val time = currentTime - lastPostTime
        // A gap of zero or less (same millisecond, or the clock moved back) passes. The first call
        // also passes, because the stored time starts at 0. Example: with interval = 500 and 300 ms
        // elapsed, this returns false and keeps the old timestamp.
        return if (time in 1..interval) {
            false
        } else {
            lastPostTime = currentTime
            true
        }
    }

    // 同 isPostTime，使用独立的计时
    fun isPostTimes(interval: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val time = currentTime - lastPostTimes
        return if (time in 1..interval) {
            false
        } else {
            lastPostTimes = currentTime
            true
        }
    }

    /**
     * 传入一个秒数 返回对应的列表 [天, 时, 分, 秒]
     * @param time 秒数
     */
    fun secondChangeTime(time: Long): ArrayList<String> {
        var secondTime = time
        // Negative input is clamped to zero, so every field becomes "00".
        if (secondTime <= 0) {
            secondTime = 0
        }
        // Example: 90061 seconds gives 1 day, 1 hour, 1 minute, 1 second, so the result is ["01",
        // "01", "01", "01"].
        val day = secondTime / (60 * 60 * 24) //天

        val hour = (secondTime - day * 24 * 60 * 60) / (60 * 60) // 小时
        val minute = (secondTime - day * 24 * 60 * 60 - hour * 60 * 60) / 60 //分钟
        val second = secondTime - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60 // 秒
        // Only values below 10 are padded, so 100 or more days produce three digits.
        val daytemp = if (day < 10) "0$day" else "" + day
        val hourtemp = if (hour < 10) "0$hour" else "" + hour
        val minutetemp = if (minute < 10) "0$minute" else "" + minute
        val secondtemp = if (second < 10) "0$second" else "" + second

        val list = ArrayList<String>()
        list.add(daytemp)
        list.add(hourtemp)
        list.add(minutetemp)
        list.add(secondtemp)

        return list
    }

    /**
     * @Description:（时间段转换）
     * @return 格式为 yyyy-MM-dd 的时间，time 为 0 时返回空字符串
     */
    fun yyyyMMdd(time: Long): String {
        if (time == 0L) {
            return ""
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date(time))
    }

    /**
     * @Description:（时间段转换）
     * @return 格式为 yyyy-MM-dd HH:mm 的时间，time 为 0 时返回空字符串
     */
    fun yyyyMMddHHmm(time: Long): String {
        if (time == 0L) {
            return ""
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf.format(Date(time))
    }

    /**
     * @Description:（时间段转换）
     * @return 格式为 yyyy-MM-dd HH:mm:ss 的时间，time 为 0 时返回空字符串
     */
    fun yyyyMMddHHmmss(time: Long): String {
        if (time == 0L) {
            return ""
        }
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date(time))
    }

}
