/*
 * Loads the zone ranking list in a coroutine and publishes it through mRankingInfo, which receives
 * null both when the response reports failure and when the request errors.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.RankingInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class RankingMainViewModel : BaseViewModel() {
    val mRankingInfo = MutableLiveData<List<RankingInfo>>()

    fun getZoneRankingInfo() {
        launch({
            val resp = AIWritingRepository.getInstance().getZoneRankingInfo()
            if (resp.fail()) {
                mRankingInfo.value = null
                return@launch
            }
            mRankingInfo.value = resp.data
        }, {
            // The second block passed to launch handles errors from the request and publishes
            // null, just as the failure branch does.
            mRankingInfo.value = null

        })
    }

}
