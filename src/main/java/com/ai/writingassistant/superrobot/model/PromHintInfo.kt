package com.ai.writingassistant.superrobot.model

/**
 * A prompt hint group and its hints; isOpen is kept by the list.
 */
class PromHintInfo {
    var name: String? = null
    var children: MutableList<PromHintInfo>? = null
    var childrenStrings: MutableList<String>? = null
    var isOpen: Boolean = false
}
