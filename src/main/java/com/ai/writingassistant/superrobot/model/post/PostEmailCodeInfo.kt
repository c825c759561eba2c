/*
 * Carries an email address and signs it with a fresh timestamp and nonce when built.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostEmailCodeInfo(email: String): BasePostConvert{

    val email=email
    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    /**
     * Each new instance gets its own timestamp, nonce and signature; reusing one instance repeats
     * those values.
     */
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        map.put("email",email)
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
