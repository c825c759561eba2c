/*
 * Lists painting styles and loras by category: each StyleMainBean groups StyleBeans, and each
 * LoraMainBean groups LoraInfo entries.
 */
package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

/**
 * Painting styles and loras, grouped by category.
 */
class RecommendImageInfo {
    var style: MutableList<StyleMainBean>? = null
    var lora: MutableList<LoraMainBean>? = null

    class StyleMainBean {
        var category: String? = null
        var list: MutableList<StyleBean>? = null
    }

    /**
     * unlock "1" = unlocked; coin = price to unlock.
     */
    class StyleBean : Serializable {
        /**
         * id starts as an empty string, not null, unlike the other fields.
         */
        var id: String = ""
        var name: String? = null
        var img: String? = null
        var unlock: String? = null
        var coin: String? = null
    }

    class LoraMainBean {
        var category: String? = null
        var list: MutableList<LoraInfo>? = null
    }
}
