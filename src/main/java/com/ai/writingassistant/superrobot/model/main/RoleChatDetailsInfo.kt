package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

/**
 * One chat turn. status: 1 pending, 2 done, 3 failed; image_status: 1 generating, 2 ready,
 * 3 failed. code is set by the app on a failed row.
 */
class RoleChatDetailsInfo : Serializable {
    var id: Int = 0
    var question: String? = null
    var answer: String? = null
    var status: Int = 0
    var image_status: Int = 0
    var message: MutableList<MessageBean>? = null
    var reason: String? = null
    var code: String? = null
    var coin: Int = 0
    var conversion_id: Int = 0
    var character_id: Int = 0
    var grade: Boolean = false

    /**
     * type "text" or "image"; content is the text or the image URL.
     */
    class MessageBean : Serializable {
        var type: String? = null
        var content: String? = null
    }
}
