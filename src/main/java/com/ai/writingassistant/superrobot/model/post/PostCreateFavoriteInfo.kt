/*
 * Carries a name and signs it with a timestamp and nonce taken when the instance is created.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostCreateFavoriteInfo(name: String):BasePostConvert{

    val name=name
    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    /**
     * Order matters: getSign reads name, timestamp and nonce, which must already be set.
     */
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        map.put("name",name)
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
