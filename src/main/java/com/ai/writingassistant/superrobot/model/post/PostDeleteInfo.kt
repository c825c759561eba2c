/*
 * Has no request fields of its own, so the signature covers only a fresh timestamp and nonce.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostDeleteInfo():BasePostConvert{

    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    val signature=getSign()

    override fun getSign(): String {
        // The map stays empty, so convertSign gets only timestamp and nonce to sign.
        val map : HashMap<String,String> = HashMap()
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
