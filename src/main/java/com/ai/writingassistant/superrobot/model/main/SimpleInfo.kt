package com.ai.writingassistant.superrobot.model.main

/**
 * A row of a menu or list: its key, its text and an image resource (0 = none).
 */
class SimpleInfo(var key: String, var value: String, var img: Int)
