package com.ai.writingassistant.superrobot.model.main

import java.util.Timer

class ImageHeadBannerInfo {

    var activity: String? = null
    var img: String? = null
    var cutdown: String? = null
    var end_time: String? = null
    var android_url: String? = null
    var ios_url: String? = null
    var countdown: String? = null
    /**
     * Each instance starts its own Timer thread at construction. cancel() stops it. Transient: not
     * part of the JSON (Gson cannot reach into a JDK Timer).
     */
    @Transient var timer = Timer()
}
