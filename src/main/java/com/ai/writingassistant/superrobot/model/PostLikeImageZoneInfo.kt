/*
 * Carries a post id and a status, with a timestamp, nonce and signature fixed when the object is
 * built.
 */
package com.ai.writingassistant.superrobot.model

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

/**
 * Like or collect (status "1") or undo it ("0") on an art-zone post.
 */
class PostLikeImageZoneInfo(
    val id: String,
    val status: String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    /**
     * Must follow timestamp and nonce, because property initializers run in order and getSign
     * would otherwise read them before they are set.
     */
    val signature = getSign()

    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["id"] = id
        map["status"] = status
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
