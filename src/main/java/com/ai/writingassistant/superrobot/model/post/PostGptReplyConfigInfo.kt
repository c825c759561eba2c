/*
 * Carries four character settings and a gender, all as strings, and signs them together with a
 * timestamp and nonce when constructed.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostGptReplyConfigInfo(character_response: String, character_past_count: String, character_nickname: String, character_preference: String, gender: String):BasePostConvert{

    val character_response=character_response
    val character_past_count=character_past_count
    val character_nickname=character_nickname
    val character_preference=character_preference
    val gender=gender
    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    /**
     * Depends on all seven properties above being initialized first, since property initializers
     * run from top to bottom.
     */
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        // All five fields go into the signed map, so adding or renaming a field needs a matching
        // put here.
        map.put("character_response",character_response)
        map.put("character_past_count",character_past_count)
        map.put("character_nickname",character_nickname)
        map.put("character_preference",character_preference)
        map.put("gender",gender)
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
