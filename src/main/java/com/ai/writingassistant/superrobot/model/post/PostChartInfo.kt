package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

/**
 * A new writing: the card's option id and the text the user wrote for it.
 */
class PostChartInfo(val option_id: String, val question: String) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    val signature = getSign()

    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["option_id"] = option_id
        map["question"] = question
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
