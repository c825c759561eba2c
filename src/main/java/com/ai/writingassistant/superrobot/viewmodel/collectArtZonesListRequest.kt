package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.model.PostLikeImageZoneInfo
import com.ai.writingassistant.superrobot.model.main.ArtZonesInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail

/**
 * Posts the collect request. artZonesChild1Info becomes null on failure, otherwise the returned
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
    model.artZonesChild1Info.value = null
    return
  }
  val data: ArtZonesInfo.ListBean? = resp.data
  model.artZonesChild1Info.value = data
}
