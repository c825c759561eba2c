/*
 * Reacts to an ApiException by dismissing the loading popup passed in and then setting
 * followerStatus to -1.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.data.net.ApiException

internal suspend fun ProfileDetailListViewModel.onFollowOthersError(
    e: ApiException,
    loadingRestorePopWindow: LoadingPopWindow
) {
    loadingRestorePopWindow.dismiss()

    followerStatus.value = -1
}
