/*
 * Suspending extension on NewImageHistoryFragmentViewModel that deletes a fix-face history entry
 * through the repository singleton, then sets isDeleteImageSuccess, shows a toast and dismisses
 * loadingPop.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.blankj.utilcode.util.StringUtils

internal suspend fun NewImageHistoryFragmentViewModel.deleteFixFaceHistoryTask(
    deleteQuestionInfo : PostDeleteQuestionInfo) {
    val aiWritingRepository = AIWritingRepository.getInstance()
    val resp = aiWritingRepository.deleteFixFaceHistory(deleteQuestionInfo)
    // The early return keeps the failure branch from reaching the success flag and toast below.
    if (resp.fail()) {
        isDeleteImageSuccess.value = false
        toast(StringUtils.getString(R.string.delete_error_string) ?: "")
        loadingPop?.dismiss()
        return
    }


    // loadingPop is nullable, so the dismiss is skipped when no popup is shown.
    isDeleteImageSuccess.value = true
    loadingPop?.dismiss()
    toast(StringUtils.getString(R.string.delete_succe_string) ?: "")
}
