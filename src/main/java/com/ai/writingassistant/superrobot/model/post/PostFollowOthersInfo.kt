/*
 * Carries a user id and an integer status, and signs both with a per-instance timestamp and nonce.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostFollowOthersInfo(user_id: String,status: Int): BasePostConvert{

    val user_id = user_id
    val status = status

    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        map.put("user_id",user_id)
        // The map holds only strings, so status is signed as its decimal text; for example, 1
        // becomes "1".
        map.put("status",status.toString())
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
