/*
 * Carries an image-activity request signed once at construction. The signature covers id, index,
 * img_activity_id and desc plus a timestamp and nonce generated here. All fields are vals, so the
 * signature stays matched to the values sent.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostActiveImageInfo(
    val id: String,
    val index: String,
    val img_activity_id: String,
    val desc: String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    /**
     * Declared after timestamp and nonce because initializers run in order and getSign reads both.
     */
    val signature = getSign()

    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["id"] = id
        map["index"] = index
        map["img_activity_id"] = img_activity_id
        map["desc"] = desc
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
