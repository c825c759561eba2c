package com.selvenor.utils

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.security.SecureRandom

object PhoneUtils {

    private const val NONCE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    /**
     * 请求随机串：16 个字母或数字，每次不同
     */
    fun getRadomNonce(): String =
        (1..16).map { NONCE_CHARS[random.nextInt(NONCE_CHARS.length)] }.joinToString("")

    /**
     * 设备 ANDROID_ID，取不到时为空串
     */
    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * 机型，拼在设备 id 后面作为 uuid
     */
    fun getPhoneType(): String = "${Build.MANUFACTURER}_${Build.MODEL}"

    /**
     * 打开应用商店里本应用的页面（评分）；没有商店时用浏览器打开
     */
    fun jumpToGooglePlay(context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")))
        }
    }
}
