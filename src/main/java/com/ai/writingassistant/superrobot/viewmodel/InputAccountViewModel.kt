/*
 * Drives an email account screen with three methods that each send one request through the
 * AIWritingRepository singleton and report the outcome in a Boolean LiveData. That value is false
 * on a failed result or in the second block handed to launch, and true otherwise. Passwords are
 * encrypted with AESUtils before they go into a request. Only a successful bind does more: it
 * marks the user logged in, caches the returned user info, sends events and finishes the activity.
 */
package com.ai.writingassistant.superrobot.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.post.PostBindEmailInfo
import com.ai.writingassistant.superrobot.model.post.PostEmailCodeInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.utils.EventBusUtil
import com.blankj.utilcode.util.SPUtils
import crypto.AESUtils

class InputAccountViewModel : BaseViewModel() {

    /**
     * Set true when a code request succeeds and false when it fails, so observers can decide
     * whether to move to the next step.
     */
    val isSendSuccess = MutableLiveData<Boolean>()


    val isBindSuccess = MutableLiveData<Boolean>()
    val isChangeSuccess = MutableLiveData<Boolean>()

    fun bindEmail(email: String, password: String, code: String) {
        launch({
            val result = AIWritingRepository.getInstance()
                .bindEmail(
                    PostBindEmailInfo(
                        emailCode = code, email = email, password = AESUtils().textEn(password)
                    )
                )
            if (result.fail()) {
                isBindSuccess.value = false
                return@launch
            }
            // The login flag and cached user info are written before the events are sent, so any
            // listener that reads them on those events finds the new values.
            val mainInfo = result.data
            SPUtils.getInstance().put("login", true)
            DataCache.cacheUserInfo.value = mainInfo
            EventBusUtil.sendEvent(MessageEvent("getUserInfo"))
            EventBusUtil.sendEvent(MessageEvent("loginSuccess"))
            // isBindSuccess is set only after activity.finish(), so its observer runs while the
            // screen is already finishing.
            activity.finish()
            isBindSuccess.value = true
        }, {
            isBindSuccess.value = false
        })
    }
    /**
     * Reuses PostBindEmailInfo with the same fields as binding, but unlike binding it changes no
     * cached state or login flag.
     */
    fun resetPassword(email: String, password: String, code: String) {
        launch({
            val result = AIWritingRepository.getInstance()
                .resetPassword(
                    PostBindEmailInfo(
                        emailCode = code, email = email, password = AESUtils().textEn(password)
                    )
                )
            if (result.fail()) {
                isChangeSuccess.value = false
                return@launch
            }
            isChangeSuccess.value = true
        }, {
            isChangeSuccess.value = false
        })
    }

    /**
     * Only the email goes into the request, and no password is encrypted here.
     */
    fun sendCode(email: String) {
        launch({
            val result = AIWritingRepository.getInstance()
                .sendCode(PostEmailCodeInfo(email = email))
            if (result.fail()) {
                isSendSuccess.value = false
                return@launch
            }
            isSendSuccess.value = true
        }, {
            isSendSuccess.value = false
        })

    }


}
