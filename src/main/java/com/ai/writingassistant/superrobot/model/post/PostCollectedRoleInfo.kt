/*
 * Carries a character id and a status string, and signs both with a per-instance timestamp and
 * nonce when the object is built.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostCollectedRoleInfo(character_id: String,status: String):BasePostConvert{

    val character_id=character_id
    val status=status
    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    /**
     * Computed once; the vals cannot change afterwards, so the signature always matches the stored
     * fields.
     */
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        map.put("character_id",character_id)
        map.put("status",status)
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
