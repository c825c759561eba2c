/*
 * Loads a filtered, ordered page of art zones for a user and publishes the response data through
 * artZonesInfo.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail

internal suspend fun ProfileDetailListViewModel.getArtZonesFilterListRequest(
    page: String,
    order: String,
    userId: String
) {
    val resp = AIWritingRepository.getInstance()
        .getArtZonesFilterList(page, order, userId)
    // On failure, null is published and the method returns early.
    if (resp.fail()) {
        artZonesInfo.value = null
        return
    }
    artZonesInfo.value = resp.data
}
