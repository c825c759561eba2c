/*
 * Carries a user id and a status string for a block request. Both are signed with a timestamp and
 * nonce fixed when the object is created.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostBlockUserInfo(
    val user_id: String,
    val status:String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    val signature = getSign()

    override fun getSign(): String {
        val map = HashMap<String, String>()
        map.put("user_id", user_id)
        map.put("status", status)
        // The map holds only user_id and status; the timestamp and nonce go to convertSign as
        // separate arguments.
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
