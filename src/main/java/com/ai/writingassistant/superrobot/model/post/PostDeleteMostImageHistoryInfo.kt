/*
 * Carries an index as a string and signs it with a timestamp and nonce taken at construction.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostDeleteMostImageHistoryInfo(index: String):BasePostConvert{

    val index=index
    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    /**
     * getSign is called here, after index, timestamp and nonce are assigned above.
     */
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        map.put("index",index)
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
