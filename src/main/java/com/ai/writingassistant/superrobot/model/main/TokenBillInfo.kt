package com.ai.writingassistant.superrobot.model.main

/**
 * A payment for a prompt or a download: the post, its image, the coins and who received them.
 */
class TokenBillInfo {
    var id: Int = 0
    var art_zone_id: String? = null
    var img: String? = null
    var coin: Int = 0
    var nickname: String? = null
}
