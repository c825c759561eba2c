/*
 * Immutable serializable text, font and position, with data-class equality and copy.
 */
package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

data class WaterCommitInfo(val text: String,
                           val font: String,
                           val position: String) : Serializable {

}
