/*
 * Carries a character id and signs it with a timestamp and nonce taken at construction.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostResetRoleChatInfo(character_id: String):BasePostConvert{

    val character_id=character_id
    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        // Only character_id is signed here; timestamp and nonce go to convertSign separately, as
        // in the other request classes.
        map.put("character_id", character_id)
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
