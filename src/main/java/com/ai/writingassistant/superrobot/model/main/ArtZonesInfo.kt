/*
 * Holds one page of art-zone posts, with has_more for paging. Each ListBean carries a post's
 * author, image, prices and its like, collect, unlock and download states.
 */
package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

/**
 * A page of art-zone posts.
 */
class ArtZonesInfo {
    var list: MutableList<ListBean>? = null
    var has_more = false

    /**
     * One post. prompt is sent only when shown, owned or unlocked. showPromptLayout is set by
     * the app.
     */
    class ListBean : Serializable {
        var id: String? = null
        var user_id: String? = null
        /**
         * Serializing a ListBean also serializes user_info and img, so both types have to
         * implement Serializable; ImageResultInfo.ResultBean does.
         */
        var user_info: UserInfo? = null
        var type: String? = null
        var source_id: String? = null
        var index: String? = null
        var name: String? = null
        var img: ImageResultInfo.ResultBean? = null
        var scale: String? = null
        var show_prompt: String? = null
        var show_tag: String? = null
        var prompt: String? = null
        var prompt_coin: String? = null
        var download_coin: String? = null
        var water: String? = null
        /**
         * These counts and flags start at 0 until they are filled.
         */
        var like_count: Int = 0
        var like_status: Int = 0
        var collect_count: Int = 0
        var collect_status: Int = 0
        var unlock_status: Int = 0
        var download_status: Int = 0
        var comment_open: Int = 0
        var download_open: Int = 0
        var create_time: Long = 0
        var showPromptLayout: Boolean = false
    }
}
