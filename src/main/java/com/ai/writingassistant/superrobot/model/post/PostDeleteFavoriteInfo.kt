/*
 * Carries a favorite_folder_ids string and signs it with a per-instance timestamp and nonce.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostDeleteFavoriteInfo(favorite_folder_ids: String):BasePostConvert{

    val favorite_folder_ids=favorite_folder_ids
    val timestamp= TimeUtils.getTimes()
    val nonce= PhoneUtils.getRadomNonce()
    val signature=getSign()

    override fun getSign(): String {
        val map : HashMap<String,String> = HashMap()
        // The ids are signed as one string; this class passes any separator inside it through
        // unchanged.
        map.put("favorite_folder_ids",favorite_folder_ids)
        return NetUtils.convertSign(map,timestamp,nonce)
    }
}
