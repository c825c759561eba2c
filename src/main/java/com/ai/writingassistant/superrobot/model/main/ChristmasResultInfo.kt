/*
 * Holds a reward, a count and an id, each starting at zero.
 */
package com.ai.writingassistant.superrobot.model.main

class ChristmasResultInfo {
    var reward: Int = 0
    var count: Int = 0
    var id: Int = 0
}
