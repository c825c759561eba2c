/*
 * Request body for a rating, signed once with its own timestamp and nonce at construction.
 */
package com.ai.writingassistant.superrobot.model.main

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

/**
 * The star rating, "0" to "5", from the rating popup.
 */
class UpGradeInfo(
    val grade: String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    /**
     * Kept after timestamp and nonce, since getSign reads both while the properties are still
     * being initialized in order.
     */
    val signature = getSign()

    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["grade"] = grade
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
