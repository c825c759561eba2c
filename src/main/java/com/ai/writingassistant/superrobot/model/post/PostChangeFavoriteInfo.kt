/*
 * Carries a favorite-folder id and a name. At construction both are signed through
 * NetUtils.convertSign together with a timestamp and nonce generated for this object.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostChangeFavoriteInfo(
    val favorite_folder_id: String,
    val name: String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    /**
     * Initialized after timestamp and nonce so getSign sees their values rather than unset fields.
     */
    val signature = getSign()

    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["favorite_folder_id"] = favorite_folder_id
        map["name"] = name
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
