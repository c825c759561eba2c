package com.ai.writingassistant.superrobot.model.main

/**
 * A page of comments on a post.
 */
class ArtZoneCommentInfo {
    var list: MutableList<ListBean>? = null
    var has_more = false

    /**
     * create_time in epoch seconds. addNumber is kept by the app (-1 = not set).
     */
    class ListBean {
        var id: String? = null
        var content: String? = null
        var create_time: Long = 0
        var user_id: String? = null
        var user_info: UserInfo? = null
        var reply_user_info: UserInfo? = null
        var child_comment: MutableList<ListBean>? = null
        var addNumber: Int = -1
    }
}
