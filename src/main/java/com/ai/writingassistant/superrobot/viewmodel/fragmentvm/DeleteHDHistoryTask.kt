/*
 * Suspending extension on NewImageHistoryFragmentViewModel that deletes an HD history entry
 * through the repository singleton and reports the result through isDeleteImageSuccess, a toast
 * and dismissing loadingPop.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.blankj.utilcode.util.StringUtils

internal suspend fun NewImageHistoryFragmentViewModel.deleteHDHistoryTask(
    deleteQuestionInfo : PostDeleteQuestionInfo) {
    val aiWritingRepository = AIWritingRepository.getInstance()
    val resp = aiWritingRepository.deleteHDHistory(deleteQuestionInfo)
    // Either branch closes the popup, so the spinner does not stay up after a failed delete.
    if (resp.fail()) {
        isDeleteImageSuccess.value = false
        toast(StringUtils.getString(R.string.delete_error_string) ?: "")
        loadingPop?.dismiss()
        return
    }


    // Observers of isDeleteImageSuccess see true before the success toast appears.
    isDeleteImageSuccess.value = true
    loadingPop?.dismiss()
    toast(StringUtils.getString(R.string.delete_succe_string) ?: "")
}
