/*
 * Sends the uploads of both image tools through one private submit, which turns each outcome into
 * a single post on mRequestData.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.net.repository.AIWritingUpFIleRepository
import com.ai.writingassistant.superrobot.utils.SingleLiveData
import com.ai.writingassistant.superrobot.view.WalletActivity
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup
import com.selvenor.base.BaseViewModel
import com.selvenor.data.protocol.BaseResp
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.selvenor.utils.Internals
import java.io.File

/**
 * 魔镜与线稿工具的提交。成功时 mRequestData 收到结果 id；失败时收到 null：
 * 202（金币不足）打开钱包，403（内容不当）弹出提示，其他失败提示服务器的消息
 */
class ArtToolViewModel : BaseViewModel() {

    /**
     * Gets one post per submit call: the result id or null.
     */
    var mRequestData = SingleLiveData<String?>()

    fun submitImageChange(img: File, mode: String, n: String, style_id: String, image_value: String) = submit {
        AIWritingUpFIleRepository.getInstance().submitImageChange(img, mode, n, style_id, image_value)
    }

    fun submitLineArt(img: File, mode: String, n: String, hd: String, pro_draw: String, painting_style: String, prompt: String) = submit {
        AIWritingUpFIleRepository.getInstance().submitLineArt(img, mode, n, hd, pro_draw, painting_style, prompt)
    }

    /**
     * request supplies the repository call. submit handles both a failed response and a thrown
     * error, and the error case only posts null, with no message.
     */
    private fun submit(request: suspend () -> BaseResp<String>) {
        launch({
            val result = request()
            // The reaction is chosen per code, and then null is posted whatever the code. For
            // example, code 202 opens WalletActivity and the observer still receives null.
            if (result.fail(false)) {
                when (result.code) {
                    "202" -> Internals.internalStartActivity(context, WalletActivity::class.java)
                    "403" -> XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(
                        NotifyPopWindow(context, result.message ?: StringUtils.getString(R.string.Inappropriate_warring_string), {},
                            R.mipmap.ic_sensitive_icon, StringUtils.getString(R.string.Inappropriate_prompt_string))
                    ).show()
                    else -> toast(result.message ?: StringUtils.getString(R.string.unknown_error))
                }
                mRequestData.value = null
            } else {
                mRequestData.value = result.data
            }
        }, {
            // A thrown request also posts null, without a popup or toast, so observers cannot tell
            // it apart from a failed response.
            mRequestData.value = null
        })
    }
}
