package com.ai.writingassistant.superrobot.aiinterface

/**
 * 请求体签名：每个 post model 用自己的字段算出 signature
 */
interface BasePostConvert {
    fun getSign(): String
}
