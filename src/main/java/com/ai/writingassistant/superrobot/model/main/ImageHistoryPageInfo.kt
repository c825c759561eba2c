package com.ai.writingassistant.superrobot.model.main

/**
 * A page of the image history; the next page starts at the index of the last item.
 */
class ImageHistoryPageInfo {
    var list: MutableList<ImageResultInfo>? = null
    var has_more = false
}
