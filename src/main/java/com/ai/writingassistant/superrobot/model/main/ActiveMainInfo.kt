package com.ai.writingassistant.superrobot.model.main

/**
 * A contest as the caller sees it. upload_status: "0" not entered, "1" in review, "2" approved,
 * "3" rejected, "4" already in another contest. countdown: seconds of sign-up left.
 */
class ActiveMainInfo {
    var id: String? = null
    var imgs: MutableList<String>? = null
    var upload_status: String? = null
    var countdown: String? = null
    var now: String? = null
    var limit: String? = null
    var rule: MutableList<String>? = null
    var info: ActiveImageListInfo.ListBean? = null
}
