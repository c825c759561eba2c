package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

/**
 * The entries of a contest; countdown is the voting time left in seconds.
 */
class ActiveImageListInfo {
    var img: String? = null
    var countdown: Long = 0
    var vote_status: Boolean = false
    var list: MutableList<ListBean>? = null

    class ListBean : Serializable {
        var id: Int = 0
        var desc: String? = null
        var img: ImageResultInfo.ResultBean? = null
        var scale: String? = null
        var vote_status: Boolean = false
        var vote_count: Int = 0
        var user: UserInfo? = null
    }
}
