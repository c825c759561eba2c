/*
 * Requests an art zone image download and puts the returned item in artZonesChildInfo, or null on
 * failure. On success, a first paid download also broadcasts a FirstPayForDownload event.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.model.main.ArtZonesInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.view.WalletActivity
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals

internal suspend fun downloadArtZonesImageRequest(
  info: PostDeleteQuestionInfo,
  model: ProfileDetailListViewModel,
  isFirstPayDownload: Boolean,
) {
  val resp =
      AIWritingRepository.getInstance().downloadArtZonesImage(
          info
      )
  if (resp.fail()) {
    // Cleared before the wallet check, so observers see null whatever the failure code.
    model.artZonesChildInfo.value = null
    // Code "202" (not enough coins) opens the wallet screen, as a failed unlock does.
    if (resp.code == "202") Internals.internalStartActivity(model.getContext(), WalletActivity::class.java, emptyArray())
    return
  }
  val data: ArtZonesInfo.ListBean? = resp.data

  if (isFirstPayDownload) {
    // 第一次支付下载完成
    val messageEvent = MessageEvent("FirstPayForDownload")
    EventBusUtil.sendEvent(messageEvent)
  }

  // The item may itself be null even on success.
  model.artZonesChildInfo.value = data
}
