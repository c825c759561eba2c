/*
 * Holds page, query and name strings, each starting empty rather than null.
 */
package com.ai.writingassistant.superrobot.model.main

class ImageBannerJumpInfo {
    var page: String = ""
    var query: String = ""
    var name: String = ""
}
