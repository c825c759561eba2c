/*
 * Request body for submitting an invite code, signed at construction by NetUtils.convertSign over
 * the code, a timestamp and a nonce.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

class PostUpInviteCodeInfo(
    val invite_code: String,
) : BasePostConvert {
    override fun getSign(): String {
        val mParamsMap = HashMap<String, String>()
            mParamsMap["invite_code"] = invite_code
        return NetUtils.convertSign(mParamsMap, timestamp, nonce)
    }

    val timestamp: String = TimeUtils.getTimes()
    val nonce: String = PhoneUtils.getRadomNonce()
    /**
     * Must stay below timestamp and nonce, because getSign reads them during construction.
     */
    val signature: String = getSign()
}
