package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.model.main.ArtZonesInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.utils.EventBusUtil

/**
 * On failure artZonesChildInfo becomes null and no event is sent.
 */
internal suspend fun ProfileDetailListViewModelDownloadArtZonesImage1(
  info: PostDeleteQuestionInfo,
  model: ProfileDetailListViewModel,
  isFirstPayDownload: Boolean,
) {
  val resp =
      AIWritingRepository.getInstance().downloadArtZonesImage(
          info
      )
  if (resp.fail()) {
    model.artZonesChildInfo.value = null
    return
  }
  val data: ArtZonesInfo.ListBean? = resp.data

  // Sent only after a successful download, before artZonesChildInfo is updated.
  if (isFirstPayDownload) {
    // 第一次支付下载完成
    val messageEvent = MessageEvent("FirstPayForDownload")
    EventBusUtil.sendEvent(messageEvent)
  }

  model.artZonesChildInfo.value = data
}
