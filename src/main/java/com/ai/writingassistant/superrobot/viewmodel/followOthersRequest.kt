package com.ai.writingassistant.superrobot.viewmodel

import android.os.Message
import com.ai.writingassistant.superrobot.model.post.PostFollowOthersInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.HandlerController

/**
 * Sends the follow toggle. followerStatus becomes -1 on failure, otherwise the server's result.
 * Any result other than 0 counts as followed; no result stands for the status that was asked for.
 */
internal suspend fun followOthersRequest(
  info: PostFollowOthersInfo,
  model: ProfileDetailListViewModel,
  loadingRestorePopWindow: LoadingPopWindow,
) {
  val resp =
      AIWritingRepository.getInstance().followOthers(
          info
      )
  if (resp.fail()) {
    model.followerStatus.value = -1
    loadingRestorePopWindow.dismiss()
    return
  }
  val data: Int = resp.data ?: info.status
  loadingRestorePopWindow.dismiss()
  model.followerStatus.value = data
  if (data != 0) {
    toast("Followed successfully")
  } else {
    toast("Unfollowed successfully")
  }
  val messageEvent = MessageEvent("changeFollow")
  EventBusUtil.sendEvent(messageEvent)
  val msg = Message.obtain()
  msg.obj = info.user_id
  // Receivers get the user id in obj and the status in arg1.
  msg.arg1 = data
  HandlerController.sendMessage("changeFollowStatus", msg)
}
