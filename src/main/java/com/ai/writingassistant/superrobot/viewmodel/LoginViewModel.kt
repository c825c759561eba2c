/*
 * Runs two account flows, email login and subscription verification, for the hosting activity.
 * Each calls the repository inside launch; on success it saves the returned token and user fields
 * to SharedPreferences and to the shared DataCache, then finishes the activity. On failure it
 * dismisses the loading popup. DataCache.isRestore decides whether the verify flow shows restore
 * toasts, and both of its outcomes reset that flag to false.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.UpVerifyPostInfo
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.ai.writingassistant.superrobot.model.post.LoginEmailPostInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.base.BaseViewModel
import com.selvenor.common.CommonData
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.XPopup

class LoginViewModel: BaseViewModel() {

    fun getLogin(loginPostInfo: LoginEmailPostInfo) {
        // The popup cannot be closed by back press or outside touch, so only the code below
        // dismisses it.
        val loadingPopWindow = XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .isLightNavigationBar(true)
            .asCustom(LoadingPopWindow(activity, "")) as LoadingPopWindow
        loadingPopWindow.show()
        launch({
            AIWritingRepository.getInstance().loginWithEmails(loginPostInfo).let {
                // On a failed response nothing is stored and the activity stays open, so the user
                // can try again.
                if (it.fail()) {
                    loadingPopWindow.dismiss()
                    return@launch
                }

                it.data.let { loginData ->
                    SPUtils.getInstance().put("login", true)
                    SPUtils.getInstance().put("token", loginData.token)
                    SPUtils.getInstance().put("user_id", loginData.user_id)
                    SPUtils.getInstance().put("coin", loginData.coin)

                    // The cached user may be unset before the first login, so it is created first;
                    // otherwise the field writes below would be skipped through the null-safe
                    // calls.
                    if (DataCache.cacheUserInfo.value == null) {
                        DataCache.cacheUserInfo.value = UserInfo()
                    }
                    DataCache.cacheUserInfo.value?.coin = loginData.coin
                    DataCache.cacheUserInfo.value?.user_id = loginData.user_id
                    DataCache.cacheUserInfo.value?.purchased = loginData.purchased
                    DataCache.cacheUserInfo.value?.vip = loginData.vip
                    DataCache.cacheUserInfo.value?.email = loginData.email
                    // Version and growth coins are kept only in DataCache, not in
                    // SharedPreferences.
                    DataCache.lastVersion = loginData.version
                    DataCache.growth_coin = loginData.growth_coin
                    // Events are posted only after the cache is filled, so receivers that read
                    // DataCache see the new values.
                    EventBusUtil.sendEvent(MessageEvent("getUserInfo"))
                    EventBusUtil.sendEvent(MessageEvent("loginSuccess"))
                    // The activity finishes before the popup is dismissed; both are called on the
                    // same success path.
                    activity.finish()
                    loadingPopWindow.dismiss()
                }
            }
        }, {

            // The second block given to launch only closes the popup, without a toast or event.
            loadingPopWindow.dismiss()
        })
    }

    /**
     * The popup may be null, and every dismiss on it goes through a null-safe call.
     */
    fun upVerify(upVerifyPostInfo: UpVerifyPostInfo, loadingPopWindow: LoadingPopWindow?) {
        launch({
            AIWritingRepository.getInstance().upSubVerify(upVerifyPostInfo).let {
                if (it.fail()) {
                    ThinkUtil.postThink("android_me_restore_failed")
                    // The error toast appears only during a restore, and the flag is reset so
                    // later verifies stay silent.
                    if (DataCache.isRestore){
                        toast(StringUtils.getString(R.string.restore_error), CommonData.TOAST_ERROR)
                        DataCache.isRestore = false
                    }
                    loadingPopWindow?.dismiss()
                    return@launch
                }

                it.data.let { loginData ->
                    if (DataCache.isRestore){
                        loadingPopWindow?.dismiss()
                        toast(StringUtils.getString(R.string.restore_success), "success")
                        DataCache.isRestore = false
                    }
                    // Purchased is forced to true on any successful verify, whatever value the
                    // server sent.
                    loginData?.purchased = true
                    SPUtils.getInstance().put("token", loginData?.token)
                    // Unlike getLogin, these writes are skipped when no cached user exists yet,
                    // because nothing creates one here.
                    DataCache.cacheUserInfo.value?.purchased = loginData?.purchased
                    DataCache.cacheUserInfo.value?.coin = loginData?.coin
                    DataCache.cacheUserInfo.value?.user_id = loginData?.user_id
                    DataCache.cacheUserInfo.value?.vip = loginData?.vip
                    DataCache.cacheUserInfo.value?.expire_time = loginData?.expire_time
                    DataCache.cacheUserInfo.value?.email = loginData?.email
                    ThinkUtil.postThink("android_me_restore_success")
                    // Re-set the value so observers are notified of the changed fields
                    DataCache.cacheUserInfo.value = DataCache.cacheUserInfo.value

                    // On success the popup is dismissed only when isRestore was set; in other
                    // cases the activity just finishes.
                    activity.finish()
                }
            }
        }, {
            // Mirrors the failed-response path above, so a thrown error reports the same failure
            // event and toast.
            ThinkUtil.postThink("android_me_restore_failed")
            if (DataCache.isRestore){
                toast(StringUtils.getString(R.string.restore_error), CommonData.TOAST_ERROR)
                DataCache.isRestore = false
            }
            loadingPopWindow?.dismiss()
        })
    }
}
