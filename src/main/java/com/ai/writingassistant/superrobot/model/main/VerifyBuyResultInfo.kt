/*
 * Pairs the updated user info with a wheel result; both start null.
 */
package com.ai.writingassistant.superrobot.model.main

class VerifyBuyResultInfo {
    var user_info: UserInfo ? = null
    var wheel: ChristmasInfo ?= null

}
