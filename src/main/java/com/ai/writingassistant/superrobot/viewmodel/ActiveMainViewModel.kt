/*
 * Fetches activity list data for a query string through AIWritingRepository and publishes it on
 * mActiveInfo. It uses null to mark a flagged response or the second launch block.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.ActiveMainInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

/**
 * 活动榜单
 */
class ActiveMainViewModel : BaseViewModel() {

    val mActiveInfo = MutableLiveData<ActiveMainInfo>()


    fun getActiveInfo(query: String) {
        launch({
            val baseData = AIWritingRepository.getInstance().getActiveInfo(query)
            if (baseData.fail()) {
                // Posting null instead of keeping the previous value means every observer must
                // handle null.
                mActiveInfo.value = null
            } else {
                mActiveInfo.value = baseData.data
            }

        }, {
            mActiveInfo.value = null
        })

    }

}
