package com.ai.writingassistant.superrobot.model.main

/**
 * Answer of a login (email, device or purchase restore): the token to send from now on and the
 * account it belongs to.
 */
class LoginInfo {
    var token: String? = null
    var user_id: String? = null
    var coin: String? = null
    var purchased: Boolean? = false
    var vip: Boolean? = false
    var expire_time: String? = null
    var email: String? = null
    var version: String? = null
    var growth_coin: String? = null
}
