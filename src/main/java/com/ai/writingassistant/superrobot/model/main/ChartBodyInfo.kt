/*
 * Each ListBean links a row id, its coin cost and option id to a ChatBean, which starts empty so
 * chat is not null on construction.
 */
package com.ai.writingassistant.superrobot.model.main

/**
 * A page of writing history rows.
 */
class ChartBodyInfo {
    var list: MutableList<ListBean>? = null
    var has_more = false

    class ListBean {
        var id: String? = null
        var coin: String? = null
        var option_id: String? = null
        var chat: ChatBean = ChatBean()
    }

    class ChatBean {
        var question: String? = null
        var answer: String? = null
    }
}
