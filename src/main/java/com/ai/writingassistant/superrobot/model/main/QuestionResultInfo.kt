/*
 * Pairs a question with its answer; either may be null.
 */
package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

/**
 * 一次问答的结果（UserInfo.ai_imges_pending，结果页的 "info"）
 */
class QuestionResultInfo : Serializable {
    var question: String? = null
    var answer: String? = null
}
