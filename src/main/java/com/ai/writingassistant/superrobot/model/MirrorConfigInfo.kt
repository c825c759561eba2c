package com.ai.writingassistant.superrobot.model

import com.ai.writingassistant.superrobot.model.main.OptionInfo
import com.ai.writingassistant.superrobot.model.main.RecommendImageInfo
import java.io.Serializable

/**
 * Configuration of an image tool: its styles, sizes with prices and painting styles.
 */
class MirrorConfigInfo {
    var style: MutableList<ConfigStyleBean>? = null
    var mode: MutableList<OptionInfo.ModeBean>? = null
    var painting_style: MutableList<RecommendImageInfo.StyleBean>? = null

    class ConfigStyleBean : Serializable {
        var id: String? = null
        var name: String? = null
        var img: String? = null
    }
}
