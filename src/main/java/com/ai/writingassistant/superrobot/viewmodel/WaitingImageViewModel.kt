/*
 * Asks once for the generation result of an id and type and posts it on imageResult.
 * WaitingImageActivity repeats the call to poll.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

/**
 * 等待生成结果：读取一次 id 的结果；还没有图片时 result 为空，失败时为 null
 */
class WaitingImageViewModel : BaseViewModel() {

    var imageResult = MutableLiveData<ImageResultInfo?>()

    fun getImageResult(id: String, type: String) {
        launch({
            val result = AIWritingRepository.getInstance().getImageResult(id, type)
            // Failed responses and thrown errors both post null, and the screen treats null as
            // final.
            imageResult.value = if (result.fail()) null else result.data
        }, {
            imageResult.value = null
        })
    }
}
