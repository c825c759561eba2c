package com.ai.writingassistant.superrobot.model.main

/**
 * A chat turn just sent: its id, the conversation (spelled "conversion" by the server) and status
 * 1 pending, 2 done, 3 failed.
 */
class ChatGpt4ResultInfo {
    var id: Int = 0
    var conversion_id: Int = 0
    var status: Int = 0
    var answer: String? = null
}
