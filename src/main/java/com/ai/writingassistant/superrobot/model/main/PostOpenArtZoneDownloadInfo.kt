/*
 * Request body for a post's download switch, signed once at construction.
 */
package com.ai.writingassistant.superrobot.model.main

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

/**
 * The owner switches downloads of a post on ("1") or off ("0").
 */
class PostOpenArtZoneDownloadInfo(
    val id: String,
    val status: String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    /**
     * Must stay below timestamp and nonce, because getSign runs during initialization and reads
     * both.
     */
    val signature = getSign()

    /**
     * Only id and status enter the map; timestamp and nonce are passed to NetUtils.convertSign
     * separately.
     */
    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["id"] = id
        map["status"] = status
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
