package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

class OptionInfo {
    var mode: MutableList<ModeBean>? = null

    /**
     * An image size ("16:9" ...) and its price.
     */
    class ModeBean : Serializable {
        var scale: String = ""
        var img_coin: String? = null
    }
}
