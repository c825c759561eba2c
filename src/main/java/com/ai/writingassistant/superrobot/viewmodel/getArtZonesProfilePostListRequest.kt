/*
 * Loads a user's profile post list for an id and query type into artZonesInfo, the same holder the
 * filter-list request fills.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail

internal suspend fun ProfileDetailListViewModel.getArtZonesProfilePostListRequest(
    id: String,
    queryType: String,
    userId: String
) {
    val resp = AIWritingRepository.getInstance()
        .getArtZonesProfilePostList(id, queryType, userId, "1")
    // On failure, artZonesInfo becomes null.
    if (resp.fail()) {
        artZonesInfo.value = null
        return
    }
    artZonesInfo.value = resp.data
}
