package com.ai.writingassistant.superrobot.model.main

import java.io.Serializable

/**
 * One image-history item. type "1".."8" (1 text-to-image, 2 mirror, 3 line art, 4 redraw, 5 HD,
 * 6 face fix, 7 face change, 8 art-image HD); index is the user's sequence number, "0" the local
 * sample. onlyOneImage and onlyOneImageIndex are set by the app.
 */
class ImageResultInfo : Serializable {
    var id: String? = null
    var index: String? = null
    var type: String? = null
    var create_time: String? = null
    var scale: String? = null
    var prompt: String? = null
    var pro: String? = null
    var result: MutableList<ResultBean>? = null
    var onlyOneImage: String? = null
    var onlyOneImageIndex: String? = null
    /**
     * The sample kept only on the device (SPUtils "normalImageInfo"), set by the app.
     */
    var isNew: Boolean = false

    /**
     * The results that are not filtered, in a new list on each read (as in FavoriteDetailsInfo).
     */
    val resultCopy: MutableList<ResultBean>
        get() {
            val result: MutableList<ResultBean> = ArrayList()
            this.result?.forEach { bean ->
                if (!bean.filter) {
                    result.add(bean)
                }
            }
            return result
        }

    /**
     * filter true = hidden as sensitive.
     */
    class ResultBean : Serializable {
        var id: String? = null
        var url: String? = null
        var preview: String? = null
        var filter: Boolean = false
    }
}
