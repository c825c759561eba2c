package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.model.PostLikeImageZoneInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail

internal suspend fun ProfileDetailListViewModel.likeArtZonesListRequest(
    param: PostLikeImageZoneInfo
) {
    val resp = AIWritingRepository.getInstance()
        .likeArtZonesList(param)
    // On failure artZonesLikeCollectInfo becomes null, so observers should read null as a failed like.
    if (resp.fail()) {
        artZonesLikeCollectInfo.value = null
        return
    }
    artZonesLikeCollectInfo.value = resp.data
}
