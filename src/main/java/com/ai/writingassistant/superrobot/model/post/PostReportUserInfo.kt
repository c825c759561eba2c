/*
 * Carries a user id and a reason, and signs both with a fresh timestamp and nonce once the object
 * is built.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostReportUserInfo(user_id: String,reason: String): BasePostConvert{

    val user_id = user_id
    val reason = reason

    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    /**
     * Must come after the fields it signs; if it were moved earlier, getSign would read them
     * before they are set.
     */
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        map.put("user_id",user_id)
        map.put("reason",reason)
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
