/*
 * Holds a user's account state as mutable properties that stay null, zero or false until filled
 * in. It and its nested ExternalBean and AdBean types implement Serializable, so a whole instance,
 * nested objects included, can go through Java serialization.
 */
package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

class UserInfo : Serializable {
    var user_id: String? = null
    var nickname: String? = null
    var coin: String? = null
    var expire_time: String? = null
    var follow_status: Int = 0
    var email: String? = null
    var invite_code: String? = null
    var level: String? = null
    var show_level: String? = null
    /**
     * vip and purchased are nullable but start as false, so a null only appears if something
     * assigns one.
     */
    var vip: Boolean? = false
    var purchased: Boolean? = false
    var version: String? = null
    var external:ExternalBean ? = null
    var artzone_mode = 0//是否艺术区进来 0否  1是
    var art_zone_limit_time: Long = 0  //艺术区倒计时
    var art_zone_limit_count: Int = 0  //艺术区 当前时间段可生成图片的数量


    var header: String? = null
    var product_name: String? = null
    var product_coin: String? = null
    var ai_imges_pending: QuestionResultInfo? = null
    var ad: AdBean? = null

    class ExternalBean : Serializable {
        var id: String? = null
        var user_hash: String? = null
    }

    class AdBean : Serializable {
        var max: String? = null
        var current: String? = null
    }

    /**
     * unlock_img stays null, not an empty list, until assigned.
     */
    var unlock_img: List<String>? = null

}
