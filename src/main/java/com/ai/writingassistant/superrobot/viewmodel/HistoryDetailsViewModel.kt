/*
 * Deletes one writing and reports the outcome as a Boolean on isDeleteSuccess. A failed response
 * and a thrown error both post false.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class HistoryDetailsViewModel : BaseViewModel() {
    /**
     * Posted after each delete: true when the server deleted the writing.
     */
    var isDeleteSuccess: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * No popup or toast is shown here; the observer decides what to display.
     */
    fun deleteQuestion(postDeleteQuestionInfo: PostDeleteQuestionInfo) {
        launch({
            isDeleteSuccess.value = !AIWritingRepository.getInstance().deleteChart(postDeleteQuestionInfo).fail()
        }, {
            isDeleteSuccess.value = false
        })
    }
}
