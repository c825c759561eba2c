package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.model.PostLikeImageZoneInfo
import com.ai.writingassistant.superrobot.model.main.ArtZonesInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail

/**
 * Posts the collect request. artZonesLikeCollectInfo becomes null on failure, otherwise the returned
 * item, which may itself be null.
 */
internal suspend fun collectArtZonesListRequest(
  info: PostLikeImageZoneInfo,
  model: ProfileDetailListViewModel,
) {
  val resp =
      AIWritingRepository.getInstance().collectArtZonesList(
          info
      )
  if (resp.fail()) {
    model.artZonesLikeCollectInfo.value = null
    return
  }
  val data: ArtZonesInfo.ListBean? = resp.data
  model.artZonesLikeCollectInfo.value = data
}
