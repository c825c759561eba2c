package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

/**
 * Sizes and prices of the redraw tool.
 */
class RedrawConfigInfo : Serializable {
    var coin: MutableList<OptionInfo.ModeBean>? = null
}
