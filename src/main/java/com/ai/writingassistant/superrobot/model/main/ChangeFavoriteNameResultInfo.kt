/*
 * Holds the name returned after a favorite is renamed.
 */
package com.ai.writingassistant.superrobot.model.main

class ChangeFavoriteNameResultInfo {
    var name: String? = null
}
