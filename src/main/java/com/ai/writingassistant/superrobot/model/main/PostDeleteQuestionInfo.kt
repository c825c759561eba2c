/*
 * Request body carrying one id, with a timestamp, nonce and signature fixed when built.
 */
package com.ai.writingassistant.superrobot.model.main

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

/**
 * One id: the item to delete, unlock, download or regenerate.
 */
class PostDeleteQuestionInfo(
    val id: String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    /**
     * Declared after timestamp and nonce because initializers run top to bottom and getSign needs
     * both to be set.
     */
    val signature = getSign()

    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["id"] = id
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
