package com.ai.writingassistant.superrobot.model.main

/**
 * A page of token bills; the next page starts after the id of the last one.
 */
class TokenBillPageInfo {
    var list: MutableList<TokenBillInfo>? = null
    var has_more = false
}
