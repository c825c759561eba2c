package com.ai.writingassistant.superrobot.model.main

/**
 * One ranking tab: its title and users, best first (at least three).
 */
class RankingInfo {
    var name: String? = null
    var list: MutableList<ListBean>? = null

    class ListBean {
        var user_info: UserInfo? = null
    }
}
