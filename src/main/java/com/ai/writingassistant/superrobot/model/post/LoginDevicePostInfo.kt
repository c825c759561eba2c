package com.ai.writingassistant.superrobot.model.post

import com.ai.writingassistant.superrobot.aiinterface.BasePostConvert
import com.ai.writingassistant.superrobot.utils.NetUtils
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils

import java.util.HashMap

/**
 * Guest login of this device: uuid is the Android ID plus the phone type, as in LoginEmailPostInfo.
 */
class LoginDevicePostInfo(
    val uuid: String
) : BasePostConvert {
    val timestamp = TimeUtils.getTimes()
    val nonce = PhoneUtils.getRadomNonce()
    val signature = getSign()

    override fun getSign(): String {
        val map = HashMap<String, String>()
        map["uuid"] = uuid
        return NetUtils.convertSign(map, timestamp, nonce)
    }
}
