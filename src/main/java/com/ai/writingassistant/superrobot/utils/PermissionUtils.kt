package com.ai.writingassistant.superrobot.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup

object PermissionUtils {

    /**
     * The attribution id sent with the email login. No attribution SDK is in this build, so the
     * device has none: "".
     */
    fun getAFID(): String = ""

    /**
     * The banner ad the result screens move into their bottom area. No ad SDK is in this build:
     * nothing sets it, so those screens show no banner.
     */
    var mBannerView: View? = null

    /**
     * Puts a native ad into the container. No ad SDK is in this build: the container stays
     * hidden and empty.
     */
    fun setNativeAd(context: Context, container: ViewGroup) {
    }
}
