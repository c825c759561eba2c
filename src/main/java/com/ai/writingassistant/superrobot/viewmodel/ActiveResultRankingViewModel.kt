/*
 * Loads ranking results for a query from AIWritingRepository and exposes them on mActiveInfo. A
 * flagged response or the second launch block yields null.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.ActiveRankingInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class ActiveResultRankingViewModel : BaseViewModel() {

    val mActiveInfo = MutableLiveData<ActiveRankingInfo>()


    fun getActiveRanking(query: String) {
        launch({
            val baseData = AIWritingRepository.getInstance().getActiveRanking(query)
            if (baseData.fail()) {
                mActiveInfo.value = null
            } else {
                mActiveInfo.value = baseData.data
            }

        }, {
            // Both failure paths publish the same null, so an observer cannot tell a flagged
            // response apart from this case.
            mActiveInfo.value = null
        })

    }
}
