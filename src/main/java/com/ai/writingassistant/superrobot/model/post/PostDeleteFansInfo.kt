/*
 * Carries a user id and signs it with a fresh timestamp and nonce at construction.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostDeleteFansInfo(user_id: String):BasePostConvert{

    val user_id=user_id
    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        // Only user_id goes into the map; timestamp and nonce are handed to convertSign as
        // separate arguments.
        map.put("user_id",user_id)
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
