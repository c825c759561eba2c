/*
 * Device helpers: a random nonce for requests, the device id and model, and intents to this app's
 * store page and its system settings page. getPushPhone decides, by brand or by manufacturer,
 * whether the push-permission pop-up shows an extra auto-start row.
 */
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
    /**
     * One shared SecureRandom is used. Each nonce picks 16 characters independently from 62,
     * giving 62^16 possible values.
     */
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
        // The market scheme opens an installed store app, and NEW_TASK lets any context start it,
        // not only an Activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reuses the same intent with an https url so that a browser can open it. If this also
            // finds no activity, the exception propagates to the caller.
            context.startActivity(intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")))
        }
    }

    /**
     * 自带自启动管理的品牌：推送权限弹窗为它们多显示一行“自启动”
     */
    private val AUTO_START_BRANDS = setOf("xiaomi", "redmi", "huawei", "honor", "oppo", "realme", "oneplus", "vivo", "meizu")

    /**
     * Both values are lower-cased before the lookup, so their case doesn't matter, and a match on
     * either field is enough.
     */
    fun getPushPhone(): Boolean =
        Build.BRAND.lowercase() in AUTO_START_BRANDS || Build.MANUFACTURER.lowercase() in AUTO_START_BRANDS

    /**
     * 打开本应用的系统设置页，自启动开关在其中
     */
    fun openPushAutoPhone(context: Context) {
        // NEW_TASK lets a non-Activity context open this details screen.
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
