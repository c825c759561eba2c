/*
 * Carries a character preference and nickname with a timestamp and nonce, plus a signature
 * computed over both fields at construction.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostChatRolePreferenceInfo(character_preference: String, character_nickname: String):BasePostConvert{

    val character_preference=character_preference
    val character_nickname=character_nickname
    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    /**
     * getSign runs during construction, so the four properties above must be declared before this
     * one.
     */
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        map.put("character_preference",character_preference)
        map.put("character_nickname",character_nickname)
        // Signs with the instance's own timestamp and nonce, so the signature stays tied to those
        // stored values.
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
