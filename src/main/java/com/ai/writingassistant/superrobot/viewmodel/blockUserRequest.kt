/*
 * Sends a block toggle and reports the outcome: blockStatus becomes -1 on failure, otherwise the
 * server's result. The loading popup closes on both paths, and only success broadcasts a
 * changeBlock event carrying the user id.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.model.post.PostBlockUserInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil

internal suspend fun blockUserRequest(
  info: PostBlockUserInfo,
  model: ProfileDetailListViewModel,
  loadingRestorePopWindow: LoadingPopWindow,
) {
  val resp =
      AIWritingRepository.getInstance().blockUser(
          info
      )
  if (resp.fail()) {
    model.blockStatus.value = -1
    loadingRestorePopWindow.dismiss()
    return
  }
  val data: Int? = resp.data
  loadingRestorePopWindow.dismiss()
  model.blockStatus.value = data
  // A null result also counts as blocked; only exactly 0 shows the unblock toast.
  if (data != 0) {
    toast("Block successfully")
  } else {
    toast("Unblock successfully")
  }
  val messageEvent = MessageEvent("changeBlock")
  messageEvent.data = info.user_id
  EventBusUtil.sendEvent(messageEvent)
}
