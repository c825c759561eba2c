/*
 * Posts a delete-type request for an art zone post and records the result in isDeleted: true on
 * success, false on failure.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.PostDeleteArtZoneInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.selvenor.ext.fail
import com.blankj.utilcode.util.StringUtils

internal suspend fun deleteArtZonesImageRequest(
  info: PostDeleteArtZoneInfo,
  model: ProfileDetailListViewModel,
) {
  val resp =
      AIWritingRepository.getInstance().deletedArtZonesImage(
          info
      )
  if (resp.fail()) {
    // The model's deleteType picks which analytics event to post. Each event carries the server
    // message as its reason, or the generic request-failed string when that message is null. Any
    // other deleteType posts nothing.
    when (model.deleteType) {
      "interested" -> {
        ThinkUtil.postThink(
            "android_artszone_post_edit_notinterested_fail", Pair(
            "android_post_notinterested_fail_reason", resp.message
            ?: StringUtils.getString(R.string.request_failed)
        )
        )
      }
      "delete" -> {
        ThinkUtil.postThink(
            "android_artszone_post_edit_delete_fail", Pair(
            "android_post_delete_fail_reason", resp.message
            ?: StringUtils.getString(R.string.request_failed)
        )
        )
      }
      "report" -> {
        ThinkUtil.postThink(
            "android_artszone_post_edit_report_fail", Pair(
            "android_post_report_fail_reason", resp.message
            ?: StringUtils.getString(R.string.request_failed)
        )
        )
      }
    }
    model.isDeleted.value = false
    return
  }
  // No response data is read; success alone marks the post as gone.
  model.isDeleted.value = true
}
