package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.post.LoginDevicePostInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.blankj.utilcode.util.SPUtils
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail
import com.selvenor.utils.PhoneUtils

class MainViewModel : BaseViewModel() {

    /**
     * A fresh install has no token: this device logs in as a guest (uuid = Android ID + phone
     * type, as the email login sends it), keeps the token and then loads its user.
     */
    fun loginGuest() {
        launch({
            val uuid = PhoneUtils.getAndroidID(context) + PhoneUtils.getPhoneType()
            val resp = AIWritingRepository.getInstance().loginWithDevice(LoginDevicePostInfo(uuid))
            if (resp.fail()) {
                return@launch
            }
            SPUtils.getInstance().put("token", resp.data.token)
            SPUtils.getInstance().put("user_id", resp.data.user_id)
            getUserInfo()
        }, {})
    }

    /**
     * 重新读取当前用户，放进 DataCache.cacheUserInfo
     */
    fun getUserInfo() {
        launch({
            val resp = AIWritingRepository.getInstance().getUserInfo()
            if (resp.fail()) {
                return@launch
            }
            DataCache.cacheUserInfo.value = resp.data
        }, {})
    }
}
