/*
 * Request body that sends a purchased product id and its purchase token, signed when the object is
 * built.
 */
package com.ai.writingassistant.superrobot.model.main

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

/**
 * A Play purchase to verify: the product bought and its purchase token.
 */
class UpVerifyPostInfo(
    val product_id: String,
    val purchase_token: String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    /**
     * Must follow timestamp and nonce, because initializers run in order and getSign uses both.
     */
    val signature = getSign()

    /**
     * The map holds only the two purchase fields; timestamp and nonce go in as separate arguments.
     */
    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["product_id"] = product_id
        map["purchase_token"] = purchase_token
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
