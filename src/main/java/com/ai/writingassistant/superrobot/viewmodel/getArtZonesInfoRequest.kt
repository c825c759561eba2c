/*
 * Fetches the details of one art zone by id into artZonesDetailsInfo.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail

internal suspend fun ProfileDetailListViewModel.getArtZonesInfoRequest(id: String) {
    val resp = AIWritingRepository.getInstance()
        .getArtZonesInfo(id)
    // A failed response overwrites any earlier details with null.
    if (resp.fail()) {
        artZonesDetailsInfo.value = null
        return
    }
    artZonesDetailsInfo.value = resp.data
}
