/*
 * Loads the user's writing history into chartList and deletes single entries, reporting each
 * delete result through isDeleteSuccess. A delete does not reload or edit the list here, so
 * callers must refresh it themselves.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.ChartBodyInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class HistoryChildFragmentViewModel : BaseViewModel() {
    /**
     * The user's past writings, newest first.
     */
    var chartList: MutableLiveData<MutableList<ChartBodyInfo.ListBean>> = MutableLiveData()

    /**
     * Posted after each delete: true when the server deleted the writing.
     */
    var isDeleteSuccess: MutableLiveData<Boolean> = MutableLiveData()

    fun getChartHistory() {
        launch({
            val rep = AIWritingRepository.getInstance().getChartHistory()
            if (!rep.fail()) {
                // A null list from the server becomes an empty mutable list, so this line never
                // posts null. A failed response leaves the previous value untouched.
                chartList.value = rep.data.list ?: mutableListOf()
            }
        }, {})
    }

    fun deleteChart(postDeleteQuestionInfo: PostDeleteQuestionInfo) {
        launch({
            // Posts true only when the response did not fail. The second lambda posts false.
            isDeleteSuccess.value = !AIWritingRepository.getInstance().deleteChart(postDeleteQuestionInfo).fail()
        }, {
            isDeleteSuccess.value = false
        })
    }
}
