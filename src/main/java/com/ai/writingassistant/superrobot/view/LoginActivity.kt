/*
 * Runs the login screen. It fills the email field from an "email" intent extra, checks the email
 * and password, and passes them to LoginViewModel.getLogin. It can also restore purchases: it asks
 * the billing client for SUBS purchases and hands each one to viewModel.upVerify. initView sets up
 * the bar, the fields and their listeners, and initClick wires every button. State is shared
 * through DataCache (isRestore, choicePayType) and the GoogleBillingSubsManager singleton. The
 * activity closes on a "loginSuccess" bus event or when skip is tapped, and any touch-down outside
 * llTips hides that box.
 */
package com.ai.writingassistant.superrobot.view

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityLoginBinding
import com.ai.writingassistant.superrobot.model.main.UpVerifyPostInfo
import com.ai.writingassistant.superrobot.model.post.LoginEmailPostInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.payUntils.GoogleBillingSubsManager
import com.ai.writingassistant.superrobot.viewmodel.LoginViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.selvenor.common.CommonData
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.selvenor.utils.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import crypto.AESUtils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.json.JSONException

/**
 * Bus events reach receiveEvent only because isRegisterEventBus returns true.
 */
class LoginActivity : BaseMainActivity<ActivityLoginBinding,LoginViewModel>() {

    override fun initView() {
        ImmersionBar.with(this)
            .reset()
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .init()
        ThinkUtil.postThink("android_initial_sign_skip")
        dataBinding.viewEmailLine.isSelected=false
        dataBinding.viewPasswordLine.isSelected=false
       //默认不显示密码
        dataBinding.editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        //记录登录的时间
        SPUtils.getInstance().put("loginTime",LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")))
        //获取邮件
        if (!intent.getStringExtra("email").isNullOrEmpty()){
            dataBinding.editEmail.setText(intent.getStringExtra("email"))
            // Puts the cursor after the pre-filled address so the user can keep typing.
            dataBinding.editEmail.setSelection(dataBinding.editEmail.text.toString().length)
        }
        // If getInstance() returns null, the safe call on the next line does nothing, so no client
        // is created; otherwise a client is created only when the existing one is not ready.
        if (GoogleBillingSubsManager.getInstance()==null || !GoogleBillingSubsManager.getInstance()!!.isReady()){
            GoogleBillingSubsManager.getInstance()?.createClient(this,"subs")
        }
        dataBinding.editEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the clear button only while there is text; tapping rlClear sets "" and
                // this listener then hides the button.
                if (s.toString().isNotEmpty()){
                    dataBinding.rlClear.makeVisible()
                }else{
                    dataBinding.rlClear.makeGone()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        dataBinding.editEmail.setOnFocusChangeListener { _, hasFocus ->
            dataBinding.viewEmailLine.isSelected=hasFocus
        }

        dataBinding.editPassword.setOnFocusChangeListener { _, hasFocus ->
            dataBinding.viewPasswordLine.isSelected=hasFocus
        }
    }

    override fun initClick() {
        super.initClick()
        //清空邮件
        dataBinding.rlClear.throttleClicks {
            dataBinding.editEmail.setText("")
        }
        //跳过登录
        dataBinding.tvSkip.throttleClicks {
            EventBusUtil.sendEvent(MessageEvent("skipLogin"))
            finish()
        }
        //是否显示密码
        dataBinding.rlSeePassword.throttleClicks {
            // Compares against the shared PasswordTransformationMethod instance; setting null
            // shows plain text, and the icon is swapped to match.
            if (dataBinding.editPassword.transformationMethod== PasswordTransformationMethod.getInstance()){
                dataBinding.editPassword.transformationMethod=null
                dataBinding.ivSeePassword.setImageResource(R.mipmap.aaa)
            }else{
                dataBinding.editPassword.transformationMethod= PasswordTransformationMethod.getInstance()
                dataBinding.ivSeePassword.setImageResource(R.mipmap.pas)
            }
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            dataBinding.editPassword.setSelection(dataBinding.editPassword.text.toString().length)
        }
        //为什么需要账号
        dataBinding.tvWhy.throttleClicks {
            ThinkUtil.postThink("android_initial_sign_why")
            dataBinding.llTips.makeVisible()
        }
        dataBinding.llConectEmail.throttleClicks {
            ThinkUtil.postThink("android_initial_sign_connect")
            Internals.internalStartActivity(this,InputAccountActivity::class.java)
        }
        dataBinding.tvReset.throttleClicks {
            ThinkUtil.postThink("android_initial_sign_reset")
            // Opens the same screen as the connect button, with the extra "type" to 1 added.
            Internals.internalStartActivity(this,InputAccountActivity::class.java,
                "type" to 1)
        }
        //恢复购买
        dataBinding.tvRestore.throttleClicks {
            ThinkUtil.postThink("android_initial_sign_restore")
            //先去判读是否是订阅付费用户
            val queryPurchasesParamsBuilder = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
            //用户手动点击恢复
            DataCache.isRestore=true
            // The popup cannot be closed by back or an outside tap, so it stays until one of the
            // dismiss paths below runs.
            val  loadingPop= XPopup.Builder(this@LoginActivity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .asCustom(LoadingPopWindow(this@LoginActivity, ""))
            (loadingPop as LoadingPopWindow).show()
            DataCache.choicePayType="subs"
            // If the manager or its client is null, no query runs and the popup is dismissed at
            // once. Dismissal goes through runOnUiThread so it works whichever thread delivers the
            // result.
            GoogleBillingSubsManager.getInstance()?.billingClient?.queryPurchasesAsync(queryPurchasesParamsBuilder) { billingResult, list ->
                if (billingResult.responseCode== BillingClient.BillingResponseCode.OK){
                    DataCache.isRestore=true
                    // An empty list means there is no subscription to restore, so the popup closes
                    // and the restore error is shown once, after which isRestore is reset.
                    if (list.isEmpty()){
                        runOnUiThread {loadingPop.dismiss()}
                        if (DataCache.isRestore){
                            ThinkUtil.postThink("android_me_restore_failed")
                            StringUtils.getString(R.string.restore_error).toast(CommonData.TOAST_ERROR)
                            DataCache.isRestore=false
                        }

                        return@queryPurchasesAsync
                    }
                    for (buy in list) {
                        // Sends one verify call per purchase, using its first product id and its
                        // token; the popup is passed along, so on this path closing it is left to
                        // the view model.
                        viewModel.upVerify(UpVerifyPostInfo(buy.products[0],buy.purchaseToken),loadingPop)
                    }
                }else{
                    // A non-OK response takes the same failure path as an empty list, but only
                    // while isRestore is still set.
                    if (DataCache.isRestore) {
                        runOnUiThread {loadingPop.dismiss()}
                        ThinkUtil.postThink("android_me_restore_failed")
                        StringUtils.getString(R.string.restore_error).toast(CommonData.TOAST_ERROR)
                        DataCache.isRestore = false
                    }
                }
            } ?: loadingPop.dismiss()
        }
        dataBinding.llNext.throttleClicks {
            ThinkUtil.postThink("android_initial_sign_login")
            // The checks run in order: empty email, empty password, then length. Only 8 to 16
            // characters pass, so 7 is rejected and 16 is accepted.
            if (dataBinding.editEmail.text.toString().isEmpty()){
                StringUtils.getString(R.string.enter_email_and_password).toast()
                return@throttleClicks
            }
            if (dataBinding.editPassword.text.toString().isEmpty()){
                StringUtils.getString(R.string.enter_email_and_password).toast()
                return@throttleClicks
            }
            if (dataBinding.editPassword.text.toString().length<8 || dataBinding.editPassword.text.toString().length>16){
                "The password must be 8-16 characters".toast()
                return@throttleClicks
            }
            // The first argument joins the Android ID and the phone type with no separator; the
            // password goes through AESUtils().textEn before it is sent.
            viewModel.getLogin(LoginEmailPostInfo(PhoneUtils.getAndroidID(this@LoginActivity)+PhoneUtils.getPhoneType(),dataBinding.editEmail.text.toString(),AESUtils().textEn(dataBinding.editPassword.text.toString())))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    @Throws(JSONException::class)
    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        // Any other event code is handled only by the super call.
        if (event.code ==  "loginSuccess"){
            finish()
        }
    }

    // 触摸点是否落在提示框之外
    private fun isShouldHideNew(v: View?, event: MotionEvent): Boolean {
        // getLocationInWindow writes the box's window x and y into this array.
        val leftTop = intArrayOf(0, 0)
        dataBinding.llTips.getLocationInWindow(leftTop)
        val left = leftTop[0]
        val top = leftTop[1]
        val bottom = top + dataBinding.llTips.height
        val right = left + dataBinding.llTips.width
        // The bounds are strict, so a touch exactly on an edge counts as outside: with left 100
        // and width 200, x of 100 or 300 returns true.
        return if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
            false
        } else {
            true
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked for the tips box, and it is still passed to super so the tap
        // reaches its target.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isShouldHideNew(currentFocus, ev)) {
                if (dataBinding.llTips.visibility==View.VISIBLE){
                    dataBinding.llTips.makeGone()
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        // When a new email arrives, the password is cleared so an old one is not sent with a
        // different address.
        super.onNewIntent(intent)
        //获取邮件
        if (intent!=null && !intent.getStringExtra("email").isNullOrEmpty()){
            dataBinding.editEmail.setText(intent.getStringExtra("email"))
            dataBinding.editEmail.setSelection(dataBinding.editEmail.text.toString().length)
            dataBinding.editPassword.setText("")
        }
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onPause() {
        super.onPause()
    }
}
