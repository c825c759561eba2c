/*
 * Suspending extension on NewImageHistoryFragmentViewModel that deletes a header-change history
 * entry through the repository singleton, then updates isDeleteImageSuccess, shows a toast and
 * dismisses loadingPop.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.blankj.utilcode.util.StringUtils

internal suspend fun NewImageHistoryFragmentViewModel.deleteHeaderChangeHistoryTask(
    deleteQuestionInfo : PostDeleteQuestionInfo) {
    val aiWritingRepository = AIWritingRepository.getInstance()
    val resp = aiWritingRepository.deleteHeaderChangeHistory(deleteQuestionInfo)
    // A failed response sets the flag false, shows the error string resource and returns before
    // the success steps.
    if (resp.fail()) {
        isDeleteImageSuccess.value = false
        toast(StringUtils.getString(R.string.delete_error_string) ?: "")
        loadingPop?.dismiss()
        return
    }

    // Shares isDeleteImageSuccess with the other delete tasks, so observers cannot tell which kind
    // of history was removed.
    isDeleteImageSuccess.value = true
    loadingPop?.dismiss()
    toast(StringUtils.getString(R.string.delete_succe_string) ?: "")
}
