package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

/**
 * A writing category and its options with their prices.
 */
class HomeItemInfo : Serializable {
    var id: String? = null
    var name: String? = null
    var options: MutableList<OptionsBean> = mutableListOf()

    class OptionsBean : Serializable {
        var id: String? = null
        var input: String? = null
        var coin: String? = null
    }
}
