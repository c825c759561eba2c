package com.ai.writingassistant.superrobot.model.main

/**
 * Result of a contest: entries by votes; imgs[0] header, imgs[1] tips image.
 */
class ActiveRankingInfo {
    var imgs: MutableList<String>? = null
    var tips: String? = null
    var list: MutableList<ActiveImageListInfo.ListBean>? = null
}
