/*
 * Request body for sending a chat question, signed at construction by NetUtils.convertSign over
 * all five constructor fields plus a timestamp and a nonce.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

class SumbGpt4ChatPostInfo(
    val character_id: String,
    val question: String,
    val conversation_id: String,
    val image_assist: String,
    val hello: String = "0",
) : BasePostConvert {
    /**
     * Every field goes into the signed map, so hello's default "0" is signed too when callers omit
     * it.
     */
    override fun getSign(): String {
        val mParamsMap = HashMap<String, String>()
            mParamsMap["character_id"] = character_id
            mParamsMap["question"] = question
            mParamsMap["conversation_id"] = conversation_id
            mParamsMap["image_assist"] = image_assist
            mParamsMap["hello"] = hello
        return NetUtils.convertSign(mParamsMap, timestamp, nonce)
    }

    val timestamp: String = TimeUtils.getTimes()
    val nonce: String = PhoneUtils.getRadomNonce()
    /**
     * Runs getSign only after timestamp and nonce are initialized.
     */
    val signature: String = getSign()
}
