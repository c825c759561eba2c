/*
 * A lora's name and whether it is free to use.
 */
package com.ai.writingassistant.superrobot.model.main

class LoraInfo {
    var name: String? = null
    var free: Boolean = false
}
