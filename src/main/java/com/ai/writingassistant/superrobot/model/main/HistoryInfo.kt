package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

/**
 * A writing question and its answer.
 */
class HistoryInfo : Serializable {
    var id: String? = null
    var question: String? = null
    var answer: String? = null
}
