/*
 * Serializable record with a name, a count, one image result, an id and a user id.
 */
package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

class FavoriteInfo : Serializable {
    var name: String? = null
    var count: Int = 0
    var img: ImageResultInfo.ResultBean? = null
    var id: Int = 0
    var user_id: Int = 0
}
