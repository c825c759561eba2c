/*
 * Submits a redraw-to-art request with two files and generation parameters through the upload
 * repository, and reports the outcome through two LiveData fields. On success mRequestData gets
 * the response data as a string. On any failed result or thrown error it gets null, so observers
 * can treat null as failure. Failure codes pick the follow-up: "202" opens the wallet screen,
 * "403" shows a sensitive-content popup, and other codes log an analytics event and show an error
 * popup.
 */
package com.ai.writingassistant.superrobot.viewmodel

import android.os.Message
import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.net.repository.AIWritingUpFIleRepository
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.WalletActivity
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail
import com.selvenor.utils.HandlerController
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import java.io.File

class RepairImageFaceViewModel : BaseViewModel() {
    /**
     * Set only on a failed result that still carries data and whose code is neither "202" nor
     * "403"; success never sets it.
     */
    var mRequestDataOb: MutableLiveData<String> = MutableLiveData()
    /**
     * Gets the stringified data on success and null on every failure path, including thrown errors
     * and the early return for "403".
     */
    var mRequestData: MutableLiveData<String> = MutableLiveData()
    fun submitRedrawArt(
        img: File,
        make: File,
        size: String,
        n: String,
        style_id: String,
        prompt: String,
        image_value: String,
        negative_prompt: String,
        only_masked: String

    ) {
        launch({
            val dataBean = AIWritingUpFIleRepository
                .getInstance()
                .submitRedrawArt(
                    img, make, size, n,
                    style_id, prompt, image_value, negative_prompt,
                    only_masked
                )

            // Failure branch: "202" and "403" get their own handling, and every other failure code
            // falls through to the generic error popups below.
            if (dataBean.fail(false, false)) {
                // Every failure except "202" is reported to analytics with the server message, or
                // an empty string when there is none.
                if (dataBean.code != "202") {
                    ThinkUtil.postThink("android_redrawtoart_output_fail", "reason_redrawtoart_fail_android", dataBean.message?:"")
                }
                val data = dataBean.data
                if (data != null && dataBean.code != "202" && dataBean.code != "403") {
                    mRequestDataOb.value = data
                    // A message with what = 0 goes to the handler registered under "NeedUsers",
                    // alongside the data published just above.
                    val msg = Message.obtain()
                    msg.what = 0
                    HandlerController.sendMessage("NeedUsers", msg)
                }
                // "202" sends the user to the wallet instead of showing an error popup
                if (dataBean.code == "202") {
                    Internals.internalStartActivity(context, WalletActivity::class.java, arrayOf())
                }
                // Cleared before the "403" branch returns, so observers see null for every failure
                // code.
                mRequestData.value = null
                if (dataBean.code == "403") {
                    ThinkUtil.postThink("android_image_type_senstivepop")
                    XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(
                            NotifyPopWindow( context, dataBean.message?: StringUtils.getString(R.string.Inappropriate_warring_string), {

                            }, R.mipmap.ic_sensitive_icon, StringUtils.getString(R.string.Inappropriate_prompt_string), false
                             , StringUtils.getString(R.string.ok_string)
                            ))
                        .show()
                    // Returns here so that the generic error popup below is not stacked on the
                    // sensitive-content popup.
                    return@launch
                }
                // Code is never "403" here, and the two branches differ only in fallback text: the
                // shared unknown_error string when data exists, the literal "error" otherwise;
                // "202" gets no popup.
                if (data != null && dataBean.code != "202") {
                    XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(
                            NotifyPopWindow( context, dataBean.message?: StringUtils.getString(com.selvenor.R.string.unknown_error), {

                            }, R.mipmap.ic_error_icon
                            ))
                        .show()
                } else if (dataBean.code != "202") {
                    XPopup.Builder(context)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(
                            NotifyPopWindow( context, dataBean.message?: "error", {

                            }, R.mipmap.ic_error_icon
                            ))
                        .show()
                }
            } else {
                mRequestData.value = dataBean.data.toString()
            }
        }, { e ->
            ThinkUtil.postThink("android_redrawtoart_output_fail", "reason_redrawtoart_fail_android", e.errorMessage ?: "")
            // Thrown errors are logged under the same event names as server failures and end with
            // null, like the failure branch.
            mRequestData.value = null
        })
    }
}
