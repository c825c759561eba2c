/*
 * Carries an appeal for an id with its reason. It is signed at construction over those two fields
 * plus a per-object timestamp and nonce.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostAppealInfo(
    val id: String,
    val appeal_reason: String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    val signature = getSign()

    /**
     * Calling this again passes convertSign the same inputs as the stored signature, since every
     * field is a val.
     */
    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["id"] = id
        map["appeal_reason"] = appeal_reason
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
