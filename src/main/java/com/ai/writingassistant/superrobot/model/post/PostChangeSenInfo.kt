/*
 * Carries a mode value plus a timestamp, nonce and signature, all fixed once when the object is
 * constructed.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostChangeSenInfo (mode: String): BasePostConvert{

    val mode=mode
    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    /**
     * Declared last because getSign reads mode, timestamp and nonce, and properties initialize in
     * declaration order.
     */
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        map.put("mode", mode)
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
