/*
 * Closes the loading popup and sets blockStatus to -1, matching a failed block response; the
 * exception goes unread.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.data.net.ApiException

internal suspend fun onBlockUserError(
  e: ApiException,
  loadingRestorePopWindow: LoadingPopWindow,
  model: ProfileDetailListViewModel,
) {
  loadingRestorePopWindow.dismiss()
  model.blockStatus.value = -1
}
