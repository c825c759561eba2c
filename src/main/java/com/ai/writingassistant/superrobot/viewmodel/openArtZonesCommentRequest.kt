/*
 * Sends a request to open art-zone comments and reports the outcome as a boolean in isTurn: true
 * on success, false on failure.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.model.main.PostOpenArtZoneCommentInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail

internal suspend fun ProfileDetailListViewModel.openArtZonesCommentRequest(
    info: PostOpenArtZoneCommentInfo
) {
    val resp = AIWritingRepository.getInstance()
        .openArtZonesComment(info)
    if (resp.fail()) {
        isTurn.value = false
        return
    }
    isTurn.value = true
}
