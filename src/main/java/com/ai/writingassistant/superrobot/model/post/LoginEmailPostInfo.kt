/*
 * Builds a signed email login request. Construction captures a timestamp, a nonce, an AF id and a
 * stored instance id. getSign then puts the credentials and both ids into a map, and
 * NetUtils.convertSign signs it with the same timestamp and nonce the object carries.
 */
package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.ai.writingassistant.superrobot.utils.PermissionUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils
import com.blankj.utilcode.util.SPUtils

import java.util.HashMap

class LoginEmailPostInfo(
    val uuid: String,
    val email: String,
    val passwd: String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    val af_id = PermissionUtils.getAFID()
    /**
     * Uses an empty string when no instanceId value is returned, so the map never receives a null.
     */
    val app_instance_id: String = SPUtils.getInstance().getString("instanceId") ?: ""
    /**
     * Must stay below the fields above: initializers run top to bottom, so getSign would otherwise
     * read fields not yet set.
     */
    val signature = getSign()

    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["uuid"] = uuid
        map["email"] = email
        map["passwd"] = passwd
        map["af_id"] = af_id
        map["app_instance_id"] = app_instance_id
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
