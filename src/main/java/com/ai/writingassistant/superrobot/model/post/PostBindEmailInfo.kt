/*
 * Builds a signed request to bind an email. The email code and password are copied into code and
 * passwd, and getSign signs code, email and passwd with the timestamp and nonce made at
 * construction.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

class PostBindEmailInfo(
    emailCode: String,
    val email: String,
    password: String
) : BasePostConvert {
    // Callers pass emailCode and password by name; the server reads code and passwd.
    val code = emailCode
    val passwd = password
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    /**
     * Stays below code, passwd, timestamp and nonce, which getSign reads when this initializer
     * runs.
     */
    val signature = getSign()

    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["code"] = code
        map["email"] = email
        map["passwd"] = passwd
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
