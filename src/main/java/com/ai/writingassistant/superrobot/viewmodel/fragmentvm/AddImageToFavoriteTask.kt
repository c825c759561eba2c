/*
 * Suspending extension on NewImageHistoryFragmentViewModel that sends a favorite request through
 * the repository singleton, then closes the loading popup and reports the outcome through
 * isAddSuccess.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import com.ai.writingassistant.superrobot.model.post.PostAddToFavoriteInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil

internal suspend fun NewImageHistoryFragmentViewModel.addImageToFavoriteTask(postAddToFavoriteInfo : PostAddToFavoriteInfo) {
    val aiWritingRepository = AIWritingRepository.getInstance()
    val resp = aiWritingRepository.addImageToFavorite(postAddToFavoriteInfo)
    // When fail() reports failure, only isAddSuccess becomes false and the popup closes; no toast
    // or event is sent.
    if (resp.fail()) {
        isAddSuccess.value = false
        loadingPop?.dismiss()
        return
    }

    resp.data
    loadingPop?.dismiss()
    toast("Added to Favorite")
    val messageEvent = MessageEvent("AddToFavoriteSuccess")
    // Other EventBus subscribers receive "AddToFavoriteSuccess" before isAddSuccess turns true.
    EventBusUtil.sendEvent(messageEvent)
    isAddSuccess.value = true



}
