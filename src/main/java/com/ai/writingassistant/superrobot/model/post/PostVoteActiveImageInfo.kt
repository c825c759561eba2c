/*
 * Request body for voting on an image by id, signed at construction over the id, a timestamp and a
 * nonce.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

class PostVoteActiveImageInfo(
    val id: String,
) : BasePostConvert {
    override fun getSign(): String {
        val mParamsMap = HashMap<String, String>()
            mParamsMap["id"] = id
        return NetUtils.convertSign(mParamsMap, timestamp, nonce)
    }

    val timestamp: String = TimeUtils.getTimes()
    val nonce: String = PhoneUtils.getRadomNonce()
    /**
     * Declared last so that timestamp and nonce are already set when getSign runs.
     */
    val signature: String = getSign()
}
