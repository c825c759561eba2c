/*
 * Carries a user id and an integer notification value, and signs both with a timestamp and nonce
 * taken at construction.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostOthersNotificationInfo(user_id: String,notification: Int): BasePostConvert{

    val user_id = user_id
    val notification = notification

    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        map.put("user_id",user_id)
        // Converted to text because the map holds strings; a value of 0 is signed as "0".
        map.put("notification",notification.toString())
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
