/*
 * Holds a list of FollowerInfo entries, with has_more starting false.
 */
package com.ai.writingassistant.superrobot.model.main

class FollowerListInfo {
    var list: MutableList<FollowerInfo>? = null
    var has_more = false
}
