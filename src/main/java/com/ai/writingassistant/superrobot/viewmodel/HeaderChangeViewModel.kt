/*
 * Uploads two image files and a scale string through the upload repository inside the base view
 * model's launch, then reports the outcome through two SingleLiveData fields, analytics events,
 * screen navigation and popups. A successful response publishes its data as a string in
 * mRequestData. A response that result.fail(false, false) treats as failed always clears
 * mRequestData, then branches on its code: "202" opens WalletActivity, "403" shows a
 * content-notice popup, and any other code shows an error popup. An exception reaches the second
 * lambda, which logs an event and clears mRequestData.
 */
package com.ai.writingassistant.superrobot.viewmodel

import android.os.Message
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.net.repository.AIWritingUpFIleRepository
import com.ai.writingassistant.superrobot.utils.SingleLiveData
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.WalletActivity
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.selvenor.base.BaseViewModel
import com.selvenor.data.protocol.BaseResp
import com.selvenor.ext.fail
import com.selvenor.utils.HandlerController
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import java.io.File

//定义 ViewModel 时一定要继承自 BaseViewModel
class HeaderChangeViewModel : BaseViewModel() {
    //请求的页面数据
    var mRequestData = SingleLiveData<String?>()
    /**
     * Set only for a failed response that carries data and whose code is neither "202" nor "403".
     */
    var mRequestDataOb = SingleLiveData<String?>()


    fun submitImageChange(img: File, source_img: File, scale: String) {
        // The first lambda performs the request; the second receives the error object whose
        // errorMessage is logged.
        launch({
            //请求接口
            val result: BaseResp<String> = AIWritingUpFIleRepository.getInstance()
                    .submitFaceChange(img, source_img, scale)
            if (result.fail(false, false)) {
                // The failure event is posted for every failed code except "202", so "403" is
                // logged as well.
                if (result.code != "202") {
                    ThinkUtil.postThink(
                            "android_mirror_output_fail",
                            "reason_mirror_fail_android",
                            result.message ?: ""
                    )
                }
                val data = result.data
                // For example, code "500" with data "x" sets mRequestDataOb to "x", sends a
                // message with what 0 to the "NeedUsers" handler, and then shows the
                // request_failed error popup.
                if (data != null && result.code != "202" && result.code != "403") {
                    mRequestDataOb.value = data
                    val message = Message.obtain()
                    message.what = 0
                    HandlerController.sendMessage("NeedUsers", message)
                }
                // Each popup branch excludes "202", so this code only opens WalletActivity.
                if (result.code == "202") {
                    Internals.internalStartActivity(context, WalletActivity::class.java)
                }
                // Observers of mRequestData receive null on every failed response, whatever its
                // code.
                mRequestData.value = null
                if (result.code == "403") {
                    ThinkUtil.postThink("android_image_type_senstivepop")
                    // The popup can be closed only by its own action, because outside touches and
                    // the back key are disabled; its callback is empty.
                    XPopup.Builder(context)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(
                                    NotifyPopWindow(
                                            context, result.message
                                            ?: StringUtils.getString(R.string.content_not_allowed), {
                                    },
                                            R.mipmap.notify_content_notice,
                                            StringUtils.getString(R.string.Inappropriate_prompt_string),
                                            action = StringUtils.getString(R.string.ok_string)
                                    )
                            )
                            .show()
                } else if (data != null && result.code != "202") {
                    // Shown for a failed response with data, using request_failed when the server
                    // message is null.
                    XPopup.Builder(context)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(
                                    NotifyPopWindow(
                                            context, result.message ?: StringUtils.getString(R.string.request_failed), {
                                    },
                                            R.mipmap.notify_error
                                    )
                            )
                            .show()
                } else if (result.code != "202") {
                    // Shown for a failed response without data, using "error" when the server
                    // message is null.
                    XPopup.Builder(context)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(
                                    NotifyPopWindow(
                                            context, result.message
                                            ?: "error", {
                                    },
                                            R.mipmap.notify_error
                                    )
                            )
                            .show()
                }
            } else {
                // A successful result delivers its data here as a string.
                mRequestData.value = result.data.toString()
            }
        }, {
            // The error path posts the same event names as a failed response, but it shows no
            // popup.
            ThinkUtil.postThink(
                    "android_mirror_output_fail",
                    "reason_mirror_fail_android",
                    it.errorMessage ?: ""
            )
            mRequestData.value = null
        })

    }
}
