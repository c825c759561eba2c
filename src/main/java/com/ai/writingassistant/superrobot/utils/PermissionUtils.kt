package com.ai.writingassistant.superrobot.utils

object PermissionUtils {

    /**
     * The attribution id sent with the email login. No attribution SDK is in this build, so the
     * device has none: "".
     */
    fun getAFID(): String = ""
}
