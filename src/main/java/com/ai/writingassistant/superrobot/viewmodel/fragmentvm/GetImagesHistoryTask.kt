package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import android.os.Handler
import android.os.Looper

import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail

/**
 * Loads one page of the image history and hides the loading popup when done.
 */
internal fun NewImageHistoryFragmentViewModel.getImagesHistoryTask(index: String, types: String): suspend () -> Unit = {
    val res = AIWritingRepository.getInstance().getImagesHistory(index, types = types)
    if (res.fail()) {
        // On failure observers get null and the popup closes at once, without the one-second delay
        // used on success.
        imageHistoryList.value = null
        loadingPop?.dismiss()
    } else {
        val info = res.data
        // Set before the list is published, so observers of imageHistoryList read the new paging
        // flag.
        isHaseMore = info.has_more
        imageHistoryList.value = info.list
        // the popup is dismissed one second after the list is set
        Handler(Looper.getMainLooper()).postDelayed({
            loadingPop?.dismiss()
        }, 1000L)
    }
}
