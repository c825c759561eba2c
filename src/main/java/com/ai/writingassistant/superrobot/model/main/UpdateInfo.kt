package com.ai.writingassistant.superrobot.model.main

/**
 * App configuration, kept as JSON under SPUtils "config".
 */
class UpdateInfo {
    var face_price: String? = "3"
}
