/*
 * Describes an add-to-favorite request. The folder id, index and favorite go into a map that
 * NetUtils.convertSign signs with a timestamp and nonce taken when the object is built.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostAddToFavoriteInfo(
    val favorite_folder_id: String,
    val index: String,
    val favorite: String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    /**
     * Computed last so timestamp and nonce are already set when getSign runs.
     */
    val signature = getSign()

    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["favorite_folder_id"] = favorite_folder_id
        map["index"] = index
        map["favorite"] = favorite
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
