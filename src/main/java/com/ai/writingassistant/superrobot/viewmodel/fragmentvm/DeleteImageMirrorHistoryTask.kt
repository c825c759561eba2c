/*
 * Deletes a mirror-history entry through the repository and reports back through the view model:
 * isDeleteImageSuccess gets the result, loadingPop is closed and a localized message is shown.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.blankj.utilcode.util.StringUtils

suspend fun deleteImageMirrorHistoryTask(
    postDeleteImageInfo: PostDeleteQuestionInfo,
    model: NewImageHistoryFragmentViewModel
) {
    val resp = AIWritingRepository.getInstance().deleteImageMirrorHistory(postDeleteImageInfo)
    if (resp.fail()) {
        model.isDeleteImageSuccess.value = false
        (StringUtils.getString(R.string.delete_error_string) ?: "").toast()
        // loadingPop may be null, in which case nothing is dismissed; the flag is already false by
        // this point.
        model.loadingPop?.dismiss()
        return
    }
    model.isDeleteImageSuccess.value = true
    model.loadingPop?.dismiss()
    (StringUtils.getString(R.string.delete_succe_string) ?: "").toast()
}
