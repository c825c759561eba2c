/*
 * Serializable record of one follower entry: user info, status codes and a creation time string.
 */
package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

class FollowerInfo : Serializable {
    var notification: Int = 0
    var user_info: UserInfo? = null
    var follow_status: Int = 0
    var follower_id: String? = null
    var status: Int = 0
    var create_time: String? = null
    var id: Int = 0
    /**
     * Starts at 1, while the other integer codes start at 0.
     */
    var black_status = 1
}
