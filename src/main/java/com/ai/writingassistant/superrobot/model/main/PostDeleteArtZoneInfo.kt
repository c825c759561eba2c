package com.ai.writingassistant.superrobot.model.main

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

/**
 * An action on an art-zone post: type "delete" (owner), "report" or "interested" (hide it), with a reason.
 */
class PostDeleteArtZoneInfo(
    val id: String,
    val type: String,
    val reason: String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    val signature = getSign()

    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["id"] = id
        map["type"] = type
        map["reason"] = reason
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
