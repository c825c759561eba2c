/*
 * Suspending extension on NewImageHistoryFragmentViewModel that asks the repository to delete an
 * art-image HD history entry and reports the result through isDeleteImageSuccess, a toast and
 * closing the loading popup.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.blankj.utilcode.util.StringUtils

internal suspend fun NewImageHistoryFragmentViewModel.deleteArtImageHDHistoryTask(
    deleteQuestionInfo : PostDeleteQuestionInfo) {
    val aiWritingRepository = AIWritingRepository.getInstance()
    val resp = aiWritingRepository.deleteArtImageHDHistory(deleteQuestionInfo)
    // On failure the flag goes false and the error toast is shown before the popup is dismissed,
    // then the function returns early.
    if (resp.fail()) {
        isDeleteImageSuccess.value = false
        toast(StringUtils.getString(R.string.delete_error_string) ?: "")
        loadingPop?.dismiss()
        return
    }

    // The success path sets the flag first, then closes the popup and toasts.
    isDeleteImageSuccess.value = true
    loadingPop?.dismiss()
    toast(StringUtils.getString(R.string.delete_succe_string) ?: "")
}
