/*
 * Sends a PostActiveImageInfo upload through the shared AIWritingRepository inside launch and
 * reduces the outcome to one Boolean on isSubmitSuccess for observers.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.post.PostActiveImageInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class ActiveImageSureViewModel: BaseViewModel() {


    /**
     * Set to true only when fail() does not flag the response. LiveData.value may only be set on
     * the main thread.
     */
    var isSubmitSuccess = MutableLiveData<Boolean>()

    /**
     * 上传图片
     * @param postActiveImageInfo PostActiveImageInfo
     */
    fun uploadActiveImage(postActiveImageInfo: PostActiveImageInfo) {

        launch({
            val baseData = AIWritingRepository.getInstance().uploadActiveImage(postActiveImageInfo)
            if (baseData.fail()) {
                isSubmitSuccess.value = false
            } else {
                isSubmitSuccess.value = true
            }

        }, {
            // The second block given to launch also reports false.
            isSubmitSuccess.value = false
        })

    }
}
