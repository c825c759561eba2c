/*
 * Loads the active-image list and casts votes through the shared repository, publishing each
 * result to LiveData where null stands for any unsuccessful outcome.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.ActiveImageListInfo
import com.ai.writingassistant.superrobot.model.post.PostVoteActiveImageInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class JoinActiveImageViewModel : BaseViewModel() {
    /**
     * Holds the latest list result; observers must handle null, which replaces any earlier list
     * after a failed request.
     */
    var activeImageList: MutableLiveData<ActiveImageListInfo?> = MutableLiveData()
    /**
     * Holds the data returned by the most recent vote call, or null when that call did not
     * succeed.
     */
    var activeImageInfo: MutableLiveData<ActiveImageListInfo.ListBean?> = MutableLiveData()

    fun getActiveImageList(query: String) {
        launch({
            val resp = AIWritingRepository.getInstance().getActiveImageList(query)

            // A response flagged by fail() clears the value instead of keeping stale data.
            if (resp.fail()) {
                activeImageList.value = null
            } else {
                activeImageList.value = resp.data
            }
        }, {
            // The second block given to launch also publishes null, so observers cannot tell it
            // apart from a failed response.
            activeImageList.value = null
        })
    }


    fun voteActiveImage(id: String) {
        launch({
            val resp = AIWritingRepository.getInstance().voteActiveImage(PostVoteActiveImageInfo(id))

            if (resp.fail()) {
                activeImageInfo.value = null
            } else {
                activeImageInfo.value = resp.data
            }
        }, {
            activeImageInfo.value = null
        })
    }
}
