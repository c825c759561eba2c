/*
 * Mutable holder for one level choice, with a no-argument constructor defaulting everything.
 */
package com.ai.writingassistant.superrobot.model.main

class ChoiceLevelInfo(
    var level: Int, var name: String, var imgId: Int,
    var imgUrl: String, var isHas: Boolean, var type: Int = 0
) {
    /**
     * Delegates with zero, empty strings and false; type keeps its default of 0.
     */
    constructor() : this(0, "", 0, "", false)
}
