/*
 * Screen from which the user can open a tip panel, skip, restore subscriptions, continue as a
 * guest or go to login. When the click handlers are set up, it also stores today's date under
 * "loginTime", clears "showAddAccount" and starts the subscription billing client if it is not
 * ready. Restore queries existing "subs" purchases while a blocking loading popup is shown, and
 * passes each purchase to the view model's upVerify together with that popup. When nothing is
 * found or the query fails, it closes the popup and shows one error toast, guarded by
 * DataCache.isRestore. Touches outside the tip panel hide it, and loginSuccess or skipLogin events
 * close the screen.
 */
package com.ai.writingassistant.superrobot.view

import android.view.MotionEvent
import android.view.View
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityAddAccountBinding
import com.ai.writingassistant.superrobot.model.main.UpVerifyPostInfo
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.payUntils.GoogleBillingSubsManager
import com.ai.writingassistant.superrobot.viewmodel.AddAccountViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.selvenor.common.CommonData
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class AddAccountActivity :BaseMainActivity<ActivityAddAccountBinding,AddAccountViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_add_account
    }



    /**
     * Makes the status bar transparent and the navigation bar white, and lets content draw under
     * the system bars because fitsSystemWindows is false.
     */
    override fun initView() {
        //状态栏
        ImmersionBar.with(this).reset().
        transparentStatusBar().navigationBarColor(R.color.colorPrimaryWhite).fitsSystemWindows(false)
            .init()

    }

    /**
     * Besides wiring the buttons, this writes preferences every time it runs: "loginTime" gets a
     * year-month-day string and "showAddAccount" becomes false.
     */
    override fun initClick() {
        super.initClick()
        val activity=this
        getDataBinding().apply {

                SPUtils.getInstance()
                .put("loginTime",LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))

            SPUtils.getInstance().put("showAddAccount",false)


            // The check is also true when getInstance() returns null, but then the safe call below
            // does nothing.
            if (GoogleBillingSubsManager.getInstance()?.isReady != true) {
                GoogleBillingSubsManager.getInstance()?.createClient(activity,"subs")



            }
            // The panel shown here stays visible until a touch outside it, handled in
            // dispatchTouchEvent.
            tvWhy.throttleClicks {
                ThinkUtil.postThink("android_initial_main_register_why")
                llTips.makeVisible()
            }
            tvSkip.throttleClicks {
                ThinkUtil.postThink("android_initial_main_register_skip")
                finish()
            }
            tvRestore.throttleClicks {
                ThinkUtil.postThink("android_initial_main_register_restore")
                val restores = QueryPurchasesParams.newBuilder()
                    .setProductType("subs")
                    .build()
                // The flag is set before the query, so the failure branches below report an error;
                // each branch resets it to false after reporting.
                DataCache.isRestore=true
                // Back presses and outside touches cannot close this popup, so it closes only
                // through the dismiss calls below or through upVerify, which receives it.
                val popupView =
                    XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .isLightNavigationBar(true)
                        .asCustom(
                            LoadingPopWindow(
                                activity,
                                ""
                            )
                        ) as LoadingPopWindow

                popupView.show()
                DataCache.choicePayType = "subs"
                // The listener posts its popup dismissals through runOnUiThread instead of
                // touching the view directly.
                GoogleBillingSubsManager.getInstance()?.billingClient
                    ?.queryPurchasesAsync(
                        restores
                    ) { billingResult, purchases ->
                        if ( billingResult.responseCode==BillingClient.BillingResponseCode.OK) {
                            DataCache.isRestore=true

                            // Each purchase triggers its own upVerify call, and all calls share
                            // one popup; two purchases mean two calls. Only products[0] of each
                            // purchase is sent.
                            if(purchases.isNotEmpty()){
                                purchases.forEach {
                                    viewModel.upVerify(UpVerifyPostInfo(it.products[0],it.purchaseToken), popupView)
                                }
                            }else{
                                runOnUiThread {
                                    popupView.dismiss()
                                }
                                // This is always true here, because the OK branch sets it just
                                // above, so an empty result always shows the error once.
                                if(DataCache.isRestore) {
                                    ThinkUtil.postThink("android_me_restore_failed")
                                    StringUtils.getString(R.string.restore_error).toast(CommonData.TOAST_ERROR)
                                    DataCache.isRestore = false
                                }
                            }

                        }else{
                            if(DataCache.isRestore) {
                                runOnUiThread {
                                    popupView.dismiss()
                                }
                                ThinkUtil.postThink("android_me_restore_failed")
                                StringUtils.getString(R.string.restore_error).toast(CommonData.TOAST_ERROR)
                                DataCache.isRestore = false
                            }


                        }
                    } ?: popupView.dismiss() // no billing client: no query runs
            }
            llConnect.throttleClicks {
                ThinkUtil.postThink("android_initial_main_guest")
                finish()
            }
            llLogin.throttleClicks {
                ThinkUtil.postThink("android_initial_main_register_login")
                Internals.internalStartActivity(activity,LoginActivity::class.java)
            }
        }
    }

    /**
     * Finds the tip panel's bounds in window coordinates and returns true when the touch point
     * lies outside them. The comparisons are strict, so a touch exactly on an edge counts as
     * outside. For example, left 40 and width 200 give right 240, and x = 240 is treated as
     * outside.
     */
    private fun isShouldHideNew(v: View?, event: MotionEvent): Boolean {
        val leftTop = intArrayOf(0, 0)
        //获取提示布局当前在窗口中的位置
        getDataBinding().llTips.getLocationInWindow(leftTop)
        val left = leftTop[0]
        val top = leftTop[1]
        val bottom = top + getDataBinding().llTips.height
        val right = left + getDataBinding().llTips.width
        return !(event.x > left && event.x < right
                && event.y > top && event.y < bottom)
    }
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN can hide the panel. The touch still goes on through the normal
        // dispatch, so the tapped view receives it as well.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isShouldHideNew(currentFocus, ev) && getDataBinding().llTips.visibility==View.VISIBLE ){
                getDataBinding().llTips.makeGone()
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Registration is what lets receiveEvent below get loginSuccess and skipLogin.
     */
    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Any other event code gets only the base handling, and this screen stays open.
     */
    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when(event.code){
            "loginSuccess","skipLogin"->{
                finish()
            }

        }
    }


}
