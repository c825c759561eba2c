/*
 * Submits a subscription verification to the repository. On success it stores the returned token
 * and copies the account state from the returned login info into the cached user. A failed
 * response and the launch failure callback both report the same restore-failed event and dismiss
 * the loading popup. DataCache.isRestore decides whether the restore result toasts are shown, and
 * it is cleared once used. A successful call ends by finishing the host activity.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.LoginInfo
import com.ai.writingassistant.superrobot.model.main.UpVerifyPostInfo
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.base.BaseViewModel
import com.selvenor.common.CommonData
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils

class AddAccountViewModel : BaseViewModel() {

    fun upVerify(upVerifyPostInfo: UpVerifyPostInfo,loadingPopWindow: LoadingPopWindow?){
        launch({
            val resp = AIWritingRepository.getInstance().upSubVerify(upVerifyPostInfo)
            if (resp.fail()){
                ThinkUtil.postThink("android_me_restore_failed")

                // The error toast appears only for a restore; resetting the flag keeps later calls
                // from showing restore messages.
                if (DataCache.isRestore){
                    toast(StringUtils.getString(R.string.restore_error), CommonData.TOAST_ERROR)
                    DataCache.isRestore = false
                }
                loadingPopWindow?.dismiss()
                return@launch
            }
            // If the data is null, the token is saved as null and every copied user field becomes
            // null.
            val loginInfo = resp.data as LoginInfo?
            if (DataCache.isRestore){
                loadingPopWindow?.dismiss()
                toast(StringUtils.getString(R.string.restore_success), "success")
                DataCache.isRestore = false
            }
            // Set before copying so the cached user's purchased becomes true too.
            loginInfo?.purchased = true
            SPUtils.getInstance().put("token", loginInfo?.token)
            val cachedUserInfo: UserInfo? = DataCache.cacheUserInfo.value
            cachedUserInfo?.let { userInfo ->
                userInfo.purchased = loginInfo?.purchased
                userInfo.coin = loginInfo?.coin
                userInfo.user_id = loginInfo?.user_id
                userInfo.vip = loginInfo?.vip
                userInfo.expire_time = loginInfo?.expire_time
                userInfo.email = loginInfo?.email
            }
            ThinkUtil.postThink("android_me_restore_success")
            // The same object is assigned back so the cache's value setter runs with the updated
            // fields.
            DataCache.cacheUserInfo.value = cachedUserInfo
            activity.finish()
        },{ //失败
            // An exception in the block follows the same path as a failed response.
            ThinkUtil.postThink("android_me_restore_failed")
            if (DataCache.isRestore){
                toast(StringUtils.getString(R.string.restore_error), CommonData.TOAST_ERROR)
                DataCache.isRestore = false
            }
            loadingPopWindow?.dismiss()
        })
    }

}
