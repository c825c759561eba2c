/*
 * Serializable holder for reward notices, each with a time, amount and user, plus a count and rule
 * lines.
 */
package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

class ChristmasInfo : Serializable {
    var notice: MutableList<NoticeBean>? = null
    var count: Int = 0
    var rule: MutableList<String>? = null

    class NoticeBean : Serializable {
        var create_time: Int = 0
        var reward: Int = 0
        var user: UserInfo? = null
    }

}
