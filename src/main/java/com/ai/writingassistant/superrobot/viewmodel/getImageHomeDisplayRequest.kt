/*
 * Requests home-display image info for the given ids and rand values and publishes the data
 * through mImageDisplayInfos.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail

internal suspend fun ProfileDetailListViewModel.getImageHomeDisplayRequest(
    ids: String,
    rand: String
) {
    val resp = AIWritingRepository.getInstance()
        .getImageHomeDisplay(ids, rand)
    // On failure, observers receive null.
    if (resp.fail()) {
        mImageDisplayInfos.value = null
        return
    }
    mImageDisplayInfos.value = resp.data
}
