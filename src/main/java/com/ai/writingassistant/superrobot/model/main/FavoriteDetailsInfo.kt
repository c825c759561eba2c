/*
 * Serializable record of one favorite: its image results, prompt, scale and ids, plus a local
 * isSelected flag that starts false and a favoriteId that starts as "-1".
 */
package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

class FavoriteDetailsInfo : Serializable {
    var result: MutableList<ImageResultInfo.ResultBean>? = null
    var create_time: Int = 0
    var scale: String? = null
    var type: Int = 0
    var prompt: String? = null
    var index: MutableList<String>? = null
    var source_id: Int = 0
    var pro: Int = 0
    var isSelected = false
    var id: Int = 0
    var favoriteId: String = "-1"

    /**
     * Builds a new list on every read, keeping only beans whose filter is false, in their original
     * order. A null or empty result gives an empty list. Adding to or removing from the copy
     * leaves result unchanged, but the beans are shared.
     */
    val resultCopy: MutableList<ImageResultInfo.ResultBean>
        get() {
            val result: MutableList<ImageResultInfo.ResultBean> = ArrayList()
            if (this.result != null && this.result!!.isNotEmpty()) {
                for (bean in this.result!!) {
                    //根据result过滤...
                    if (!bean.filter) {
                        result.add(bean)
                    }
                }
            }
            return result
        }

}
