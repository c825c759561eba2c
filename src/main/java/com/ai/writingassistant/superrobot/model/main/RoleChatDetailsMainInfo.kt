package com.ai.writingassistant.superrobot.model.main

import com.google.gson.annotations.SerializedName

/**
 * A page of chat turns, newest first.
 */
class RoleChatDetailsMainInfo {
    var list: MutableList<RoleChatDetailsInfo> = mutableListOf()
    @SerializedName("has_more")
    var isHas_more: Boolean = false
}
