/*
 * Sends a bulk image-history delete request and records the outcome in isDeleteMostImageSuccess,
 * dismissing loadingPop on both paths without showing any message.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import com.ai.writingassistant.superrobot.model.post.PostDeleteMostImageHistoryInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail

suspend fun deleteMostImageHistoryTask(
    postDeleteImageInfo: PostDeleteMostImageHistoryInfo,
    model: NewImageHistoryFragmentViewModel
) {
    val resp = AIWritingRepository.getInstance().deleteMostImageHistory(postDeleteImageInfo)
    if (resp.fail()) {
        model.isDeleteMostImageSuccess.value = false
        model.loadingPop?.dismiss()
        return
    }
    resp.data
    model.loadingPop?.dismiss()
    // The flag is set only after the popup is dismissed, the reverse of the failure path's order.
    model.isDeleteMostImageSuccess.value = true
}
