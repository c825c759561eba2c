/*
 * Holds a list of favorite details, with has_more starting false.
 */
package com.ai.writingassistant.superrobot.model.main

class FavoriteMainInfo {
    var list: MutableList<FavoriteDetailsInfo>? = null
    var has_more = false
}
