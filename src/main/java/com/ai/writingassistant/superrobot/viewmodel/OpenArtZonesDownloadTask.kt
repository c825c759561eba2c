/*
 * Sends one art-zone download request through the repository and reports the outcome on the shared
 * view model's isTurn: false on failure, true otherwise.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.model.main.PostOpenArtZoneDownloadInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail

class OpenArtZonesDownloadTask(
    private val info: PostOpenArtZoneDownloadInfo,
    private val model: ProfileDetailListViewModel
) {
    /**
     * Suspends until the repository answers, so it must be called from a coroutine.
     */
    public suspend fun execute() {
        val resp = AIWritingRepository.getInstance().openArtZonesDownload(info)
        if (resp.fail()) {
            model.isTurn.value = false
            return
        } else {
            model.isTurn.value = true
        }
    }
}
