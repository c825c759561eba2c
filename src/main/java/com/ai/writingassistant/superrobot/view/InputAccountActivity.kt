/*
 * Runs a three-step form that either connects an email (type 0) or resets a password (type 1),
 * showing one group of inputs at a time as mStep moves between 0 (email), 1 (password) and 2
 * (verification code). The connect flow goes email, then password, then code, and ends in
 * viewModel.bindEmail. The reset flow goes email, then code, then password, and ends in
 * viewModel.resetPassword. llNext moves forward, while rlFinish and the back key move backward
 * through the same step table. A 60-second CountDownTimer on tvSend paces code resends, and the
 * view model's LiveData results drive the toasts, the loading popup and the return to login after
 * a reset.
 */
package com.ai.writingassistant.superrobot.view

import android.os.CountDownTimer
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.addTextChangedListener
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityInputAccoutBinding
import com.ai.writingassistant.superrobot.utils.CommonUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.viewmodel.InputAccountViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class InputAccountActivity : BaseMainActivity<ActivityInputAccoutBinding, InputAccountViewModel>(){

    override fun getLayoutId(): Int = R.layout.activity_input_accout

    /**
     * Current step: 0 shows the email input, 1 the password pair, 2 the verification code; every
     * transition must also swap the matching layouts' visibility by hand.
     */
    private var mStep = 0
    /**
     * Assigned only in initView, so onDestroy and every click handler rely on initView having run
     * first.
     */
    private lateinit var countDownTimer : CountDownTimer
    /**
     * Created on first use and reused after that; only the bind and reset observers dismiss it.
     */
    private var loading : LoadingPopWindow? = null
    /**
     * Email that the last automatic code send went to, so moving forward again with the same
     * address does not send another code.
     */
    private var sendEmail = ""
    /**
     * Read from the "type" extra; any nonzero value takes the reset branches in step navigation,
     * though the initial event posts below only cover 0 and 1.
     */
    private var mType = 0

    override fun initView() {
        ImmersionBar.with(this)
            .reset()
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .init()

        // Defaults to 0 (the connect flow) when the extra is absent.
        mType = intent.getIntExtra("type", 0)
        if(mType == 0){
            ThinkUtil.postThink("android_initial_connect_Email")
        }else if(mType == 1){
            ThinkUtil.postThink("android_initial_reset_email")
        }

        dataBinding.apply {
            editPassword.transformationMethod =  PasswordTransformationMethod.getInstance() //设置输入框密码模式
            editConfirmPassword.transformationMethod =  PasswordTransformationMethod.getInstance()

            // Counts 60 s in 1 s ticks; each tick shows whole seconds left by integer division,
            // e.g. 42,700 ms left shows "42s", and the button stays disabled until onFinish
            // re-enables it and restores the resend label.
            countDownTimer = object : CountDownTimer(60000, 1000){
                override fun onTick(millisUntilFinished: Long) {
                    tvSend.isEnabled = false
                    tvSend.text = "${millisUntilFinished / 1000}s"
                }
                override fun onFinish() {
                    tvSend.isEnabled = true
                    tvSend.text = StringUtils.getString(R.string.resend_code)
                }

            }
            // Each clear button is shown only while its field holds text, and hidden again once
            // the field becomes empty.
            editEmail.addTextChangedListener(afterTextChanged = {
                if(it.toString().isNotEmpty()){
                    rlClear.makeVisible()
                }else{
                    rlClear.makeGone()
                }
            })
            editCode.addTextChangedListener(afterTextChanged = {
                if(it.toString().isNotEmpty()){
                    rlClearCode.makeVisible()
                }else{
                    rlClearCode.makeGone()
                }
            })
            // The surrounding layout is marked selected while its field has focus, letting the
            // layout's drawables highlight the active input.
            editEmail.setOnFocusChangeListener { _, hasFocus ->
                llInputEmail.isSelected = hasFocus
            }
            editCode.setOnFocusChangeListener { _, hasFocus ->
                llInputCode.isSelected = hasFocus
            }
            editPassword.setOnFocusChangeListener { _, hasFocus ->
                llInputPassword.isSelected = hasFocus
            }
            editConfirmPassword.setOnFocusChangeListener { _, hasFocus ->
                llInputConfirmPassword.isSelected = hasFocus
            }
        }
        // On a failed send, calling onFinish directly re-enables tvSend at once, and cancel stops
        // further ticks from disabling it again.
        viewModel.isSendSuccess.observe(this){
            if(it){
                toast("Verify code sent successfully")
            }else{
                countDownTimer.onFinish()
                countDownTimer.cancel()
            }

        }
        // The popup is dismissed whatever the result; on success the screen only shows a toast and
        // stays open.
        viewModel.isBindSuccess.observe(this){
            if(it){
                toast("connected successfully")

            }
            loading?.dismiss()
        }
        // On a successful reset the email is handed on twice: as the "email" extra to
        // LoginActivity and as the data of an "inputEmail" MessageEvent. This screen then
        // finishes.
        viewModel.isChangeSuccess.observe(this){
            if(it){
                toast("Reset password successfully")
                Internals.internalStartActivity(this, LoginActivity::class.java, arrayOf(Pair("email", dataBinding.editEmail.text.toString())))
                EventBusUtil.sendEvent(MessageEvent("inputEmail").apply {
                    data = dataBinding.editEmail.text.toString()
                })
                finish()
            }
            loading?.dismiss()
        }
    }

    // True when the touch lies outside the code tips view
    private fun isShouldHideNew(v: View?, event: MotionEvent): Boolean {
        // Gets the tips view's top-left corner in window coordinates and builds its right and
        // bottom edges from its width and height.
        val leftTop = intArrayOf(0, 0)
        dataBinding.tvCodeTips.getLocationInWindow(leftTop)
        val left = leftTop[0]
        val top = leftTop[1]
        val bottom = top + dataBinding.tvCodeTips.height
        val right = left + dataBinding.tvCodeTips.width
        // Edges count as outside: with left 100 and width 200, right is 300, so a touch at x = 300
        // or x = 100 returns true.
        return !(event.x > left) || !(event.x < right) || !(event.y > top) || !(event.y < bottom)
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only a finger-down can hide the code tips, and it happens before normal dispatch so the
        // touch still reaches the views beneath.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isShouldHideNew(currentFocus, ev)) {
                if(dataBinding.tvCodeTips.visibility == View.VISIBLE){
                    dataBinding.tvCodeTips.makeGone()
                }
            }
            return super.dispatchTouchEvent(ev)
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is always consumed here; it only finishes the screen from step 0, otherwise
        // it steps back one screen in the current flow.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN){
            KeyboardUtils.hideSoftInput(this)
            dataBinding.tvTitle.text = StringUtils.getString(R.string.input_email)
            // Same table as rlFinish: connect goes 2 to 1 to 0, reset goes 1 to 2 to 0, because in
            // the reset flow the code step comes before the password step.
            when(mStep){
                0 -> finish()
                1 -> {
                    if(mType == 0){
                        mStep = 0
                        dataBinding.llInputEmail.makeVisible()
                        dataBinding.tvTopTips.makeGone()
                        dataBinding.llInputPassword.makeGone()
                        dataBinding.llInputConfirmPassword.makeGone()
                        dataBinding.tvTips.text = StringUtils.getString(R.string.if_you_already_signed_up)
                    }else{
                        // In the reset flow the password screen sits after the code screen, so
                        // going back from it returns to step 2.
                        mStep = 2
                        dataBinding.llInputEmail.makeGone()
                        dataBinding.tvTopTips.makeGone()
                        dataBinding.llInputPassword.makeGone()
                        dataBinding.llInputConfirmPassword.makeGone()
                        dataBinding.llInputCode.makeVisible()
                        dataBinding.llCodeAgain.makeVisible()
                        dataBinding.rlAbout.makeVisible()
                        dataBinding.editCode.isFocusable = true
                        dataBinding.tvTips.text = "Enter verify code that we sent to your Email"

                    }
                }
                // Unlike rlFinish, this path leaves the typed verification code in editCode.
                2 -> {
                    if(mType == 0){
                        mStep = 1
                        dataBinding.llInputEmail.makeGone()
                        dataBinding.tvTopTips.makeVisible()
                        dataBinding.llInputPassword.makeVisible()
                        dataBinding.llInputConfirmPassword.makeVisible()
                        dataBinding.llInputCode.makeGone()
                        dataBinding.llCodeAgain.makeGone()
                        dataBinding.rlAbout.makeGone()
                        dataBinding.tvTips.text = StringUtils.getString(R.string.please_set_your_password)

                    }else{
                        mStep = 0
                        dataBinding.llInputEmail.makeVisible()
                        dataBinding.tvTopTips.makeGone()
                        dataBinding.llInputPassword.makeGone()
                        dataBinding.llInputCode.makeGone()
                        dataBinding.llCodeAgain.makeGone()
                        dataBinding.llInputConfirmPassword.makeGone()
                        dataBinding.rlAbout.makeGone()
                        dataBinding.tvTips.text = StringUtils.getString(R.string.if_you_already_signed_up)
                    }
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Wires the clear, resend, password-visibility, help, back and next buttons. llNext is the
     * only handler that validates input and calls the view model.
     */
    override fun initClick() {
        super.initClick()
        dataBinding.apply {
            rlClear.throttleClicks {
                editEmail.setText("")
            }
            rlClearCode.throttleClicks {
                editCode.setText("")
            }
            // The countdown starts before the request; if the send fails, the isSendSuccess
            // observer ends it and re-enables the button.
            tvSend.throttleClicks {
                if(mType == 0){
                    ThinkUtil.postThink("android_initial_connect_verify_senditagain")
                }else if(mType == 1){
                    ThinkUtil.postThink("android_initial_reset_verify_senditagain")
                }
                countDownTimer.start()

                // Sends to whatever is in editEmail right now, without updating sendEmail.
                viewModel.sendCode(editEmail.text.toString())
            }
            rlSeePassowrd.throttleClicks {
                // Visibility is decided by comparing with the shared PasswordTransformationMethod
                // instance; setting null shows the text in plain form.
                if(editPassword.transformationMethod == PasswordTransformationMethod.getInstance()){
                    editPassword.transformationMethod = null
                    ivSeePassword.setImageResource(R.mipmap.icon_see_password)
                }else{
                    editPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    ivSeePassword.setImageResource(R.mipmap.icon_no_see_password)
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                editPassword.setSelection(editPassword.text.toString().length)
            }

            rlSeeConfirmPassowrd.throttleClicks {
                if(editConfirmPassword.transformationMethod == PasswordTransformationMethod.getInstance()){
                    editConfirmPassword.transformationMethod = null
                    ivSeeConfirmPassword.setImageResource(R.mipmap.icon_see_password)
                }else{
                    editConfirmPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                    ivSeeConfirmPassword.setImageResource(R.mipmap.icon_no_see_password)
                }
                editConfirmPassword.setSelection(editConfirmPassword.text.toString().length)
            }
            // Shows the code help text; dispatchTouchEvent hides it again on the next touch
            // outside it.
            rlAbout.throttleClicks {

                if(mType == 0){
                    ThinkUtil.postThink("android_initial_connect_verify_question")
                }else if(mType == 1){
                    ThinkUtil.postThink("android_initial_reset_verify_question")
                }
                tvCodeTips.makeVisible()
            }
            // Mirrors the back-key handling so the on-screen back button and the hardware key
            // follow the same step table.
            rlFinish.throttleClicks {
                KeyboardUtils.hideSoftInput(this@InputAccountActivity)

                // The title is reset first; no backward transition sets a different title
                // afterward.
                tvTitle.text = StringUtils.getString(R.string.input_email)
                when(mStep){
                    0 -> finish()
                    1 -> {
                        if(mType == 0){
                            mStep = 0
                            dataBinding.llInputEmail.makeVisible()
                            dataBinding.tvTopTips.makeGone()
                            dataBinding.llInputPassword.makeGone()
                            dataBinding.llInputConfirmPassword.makeGone()
                            dataBinding.tvTips.text = StringUtils.getString(R.string.if_you_already_signed_up)
                        }else{
                            mStep = 2
                            dataBinding.llInputEmail.makeGone()
                            dataBinding.tvTopTips.makeGone()
                            dataBinding.llInputPassword.makeGone()
                            dataBinding.llInputConfirmPassword.makeGone()
                            dataBinding.llInputCode.makeVisible()
                            dataBinding.llCodeAgain.makeVisible()
                            dataBinding.rlAbout.makeVisible()
                            dataBinding.editCode.isFocusable = true
                            dataBinding.tvTips.text = "Enter verify code that we sent to your Email"
                        }
                    }
                    2 -> {
                        // Clears the entered code before leaving the code step, so a later return
                        // starts with an empty field.
                        editCode.setText("")
                        if(mType == 0){
                            mStep = 1
                            dataBinding.llInputEmail.makeGone()
                            dataBinding.tvTopTips.makeVisible()
                            dataBinding.llInputPassword.makeVisible()
                            dataBinding.llInputConfirmPassword.makeVisible()
                            dataBinding.llInputCode.makeGone()
                            dataBinding.llCodeAgain.makeGone()
                            dataBinding.rlAbout.makeGone()
                            dataBinding.tvTips.text = StringUtils.getString(R.string.please_set_your_password)

                        }else{
                            mStep = 0
                            dataBinding.llInputEmail.makeVisible()
                            dataBinding.tvTopTips.makeGone()
                            dataBinding.llInputPassword.makeGone()
                            dataBinding.llInputCode.makeGone()
                            dataBinding.llCodeAgain.makeGone()
                            dataBinding.llInputConfirmPassword.makeGone()
                            dataBinding.rlAbout.makeGone()
                            dataBinding.tvTips.text = StringUtils.getString(R.string.if_you_already_signed_up)
                        }
                    }
                }
            }

            // Moves forward one step after validating the visible fields; any failed check shows a
            // toast and leaves mStep unchanged.
            llNext.throttleClicks {
                // Reset first, then overwritten by the transitions that need a different title.
                tvTitle.text = StringUtils.getString(R.string.input_email)

                when(mStep){
                    0 -> {
                        // Only emptiness is checked here; the email's format is not validated on
                        // this screen.
                        if(editEmail.text.toString().isEmpty()){
                            toast(StringUtils.getString(R.string.please_don_t_leave_blank_string))
                            return@throttleClicks
                        }
                        if(mType == 0){
                            ThinkUtil.postThink("android_initial_connect_password")
                            mStep = 1
                            llInputEmail.makeGone()
                            tvTopTips.makeVisible()
                            llInputPassword.makeVisible()
                            llInputConfirmPassword.makeVisible()
                            editPassword.isFocusable = true
                            KeyboardUtils.showSoftInput(editPassword)
                            tvTips.text = StringUtils.getString(R.string.please_set_your_password)

                        }else{
                            ThinkUtil.postThink("android_initial_reset_verify")
                            mStep = 2
                            llInputEmail.makeGone()
                            tvTopTips.makeGone()
                            llInputPassword.makeGone()
                            llInputConfirmPassword.makeGone()
                            llInputCode.makeVisible()
                            llCodeAgain.makeVisible()
                            rlAbout.makeVisible()
                            editCode.isFocusable = true
                            KeyboardUtils.showSoftInput(editCode)
                            tvTips.text = "Enter verify code that we sent to your Email"
                            // A code is sent automatically only when the address differs from the
                            // last one sent to; returning with the same email reuses the earlier
                            // code and any running countdown.
                            if(editEmail.text.toString() != sendEmail){

                                // A disabled tvSend means the countdown is still running, so it is
                                // ended and cancelled before start() begins a fresh 60 seconds.
                                if(!tvSend.isEnabled){
                                    countDownTimer.onFinish()
                                    countDownTimer.cancel()
                                }
                                countDownTimer.start()
                                viewModel.sendCode(editEmail.text.toString())
                                sendEmail = editEmail.text.toString()
                            }
                        }

                    }
                    // Checks run in order, with the first failure stopping the handler: both
                    // fields filled, length, allowed characters via CommonUtils.isNumericOrX, then
                    // an exact match.
                    1 -> {
                        if(editPassword.text.toString().isEmpty()){
                            toast(StringUtils.getString(R.string.please_don_t_leave_blank_string))
                            return@throttleClicks
                        }
                        if(editConfirmPassword.text.toString().isEmpty()){
                            toast(StringUtils.getString(R.string.please_don_t_leave_blank_string))
                            return@throttleClicks
                        }
                        // Bounds are inclusive: 7 characters are rejected, while 8 and 16 are
                        // accepted.
                        if(editPassword.text.toString().length < 8 || editPassword.text.toString().length >16){
                            toast("The password must be 8-16 characters")
                            return@throttleClicks
                        }
                        if(!CommonUtils.isNumericOrX(editPassword.text.toString())){
                            toast("You just can use 0-9, a-z, A-Z in the password.")
                            return@throttleClicks
                        }
                        if(editPassword.text.toString() != editConfirmPassword.text.toString()){
                            toast("Password does not match, please check the password you entered")
                            return@throttleClicks
                        }
                        // In the connect flow, a valid password leads on to the code step; in the
                        // reset flow it is the final step and submits the reset.
                        if(mType == 0){
                            ThinkUtil.postThink("android_initial_connect_verify")
                            mStep = 2
                            llInputEmail.makeGone()
                            tvTopTips.makeGone()
                            llInputPassword.makeGone()
                            llInputConfirmPassword.makeGone()
                            llInputCode.makeVisible()
                            llCodeAgain.makeVisible()
                            rlAbout.makeVisible()
                            tvTitle.text = StringUtils.getString(R.string.verify_email)
                            editCode.isFocusable = true
                            KeyboardUtils.showSoftInput(editCode)
                            tvTips.text = "Enter verify code that we sent to your Email"
                            if(editEmail.text.toString() != sendEmail){
                                if(!tvSend.isEnabled){
                                    countDownTimer.onFinish()
                                    countDownTimer.cancel()
                                }
                                countDownTimer.start()
                                viewModel.sendCode(editEmail.text.toString())
                                sendEmail = editEmail.text.toString()
                            }
                        }else{
                            ThinkUtil.postThink("android_initial_reset_password_reset")
                            // Built with back-press and outside-touch dismissal turned off, so it
                            // stays up until a view model result arrives.
                            if(loading == null){
                                loading = XPopup.Builder(this@InputAccountActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false).isLightNavigationBar(true).asCustom(
                                    LoadingPopWindow(
                                        this@InputAccountActivity,
                                        ""
                                    )
                                ) as LoadingPopWindow
                            }
                            loading?.show()
                            // Sends the email, the new password and the code that was kept in
                            // editCode from step 2.
                            viewModel.resetPassword(
                                editEmail.text.toString(),
                                editPassword.text.toString(),
                                editCode.text.toString()
                            )
                        }

                    }
                    2 -> {
                        // Only emptiness is checked; the code's length and content are left to the
                        // server call.
                        if(editCode.text.toString().isEmpty()){
                            toast("Please don't leave blank!")
                            return@throttleClicks
                        }
                        if(mType == 0){
                            ThinkUtil.postThink("android_initial_connect_create")
                            if(loading == null){
                                loading = XPopup.Builder(this@InputAccountActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false).isLightNavigationBar(true).asCustom(
                                    LoadingPopWindow(
                                        this@InputAccountActivity,
                                        ""
                                    )
                                ) as LoadingPopWindow
                            }
                            loading?.show()
                            // Final call of the connect flow, using the password collected at step
                            // 1 and the code entered here.
                            viewModel.bindEmail(
                                editEmail.text.toString(),
                                editPassword.text.toString(),
                                editCode.text.toString()
                            )
                        }else{
                            // In the reset flow the code is only kept in editCode at this point;
                            // it is submitted together with the new password at step 1.
                            ThinkUtil.postThink("android_initial_reset_password")
                            mStep = 1
                            llInputEmail.makeGone()
                            llInputPassword.makeVisible()
                            llInputConfirmPassword.makeVisible()
                            tvTopTips.makeVisible()
                            llInputCode.makeGone()
                            llCodeAgain.makeGone()
                            rlAbout.makeGone()
                            editPassword.isFocusable = true
                            KeyboardUtils.showSoftInput(editPassword)
                            tvTitle.text = StringUtils.getString(R.string.reset_password)

                            tvTips.text = StringUtils.getString(R.string.please_set_your_password)
                        }

                    }
                }
            }
        }
    }

    /**
     * countDownTimer is lateinit, so reaching this without initView having assigned it would throw
     * UninitializedPropertyAccessException.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The countdown would keep ticking into this screen's views after it is gone.
        countDownTimer.cancel()
    }
}
