/*
 * A bottom sheet that lets the user choose how sensitive content is handled: off (mode 1), blurred
 * (mode 2) or blocked (mode 3). onCreate reads artzone_mode from the cached user info to set the
 * two switches and the confirmed flags mBlur and mBlock. Each row click flips its switch at once
 * and calls changeSenInfo with the new mode. changeSenInfo sends the request behind a loading
 * popup. On success it stores the returned user info, records the switch states as confirmed,
 * posts a changeSenStatus event and closes the sheet. Turning a mode off first needs a one-time
 * agreement popup, remembered in SPUtils.
 */
package com.ai.writingassistant.superrobot.widget.popwindow

import android.annotation.SuppressLint
import android.content.Context
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.PopChoiceSentiveBinding
import com.ai.writingassistant.superrobot.model.post.PostChangeSenInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.selvenor.data.net.ExceptionHandler
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import androidx.databinding.DataBindingUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class ChoiceSenPopupWindow(context: Context) : BottomPopupView(context) {
    /**
     * Together with mBlur, holds the state last loaded from the cache or confirmed by a successful
     * request; changeSenInfo copies these back onto the switches when a request fails.
     */
    private var mBlock: Boolean = false//违规内容锁定
    private var mBlur: Boolean = false//模糊模式
    /**
     * Row that started the latest change, 0 for blur and 1 for block; it becomes the data of the
     * changeSenStatus event after a successful change.
     */
    private var mClickType: Int = 0
    private var dataBinding: PopChoiceSentiveBinding? = null
    override fun getImplLayoutId(): Int {
        return R.layout.pop_choice_sentive
    }

    override fun onCreate() {
        super.onCreate()
        dataBinding = DataBindingUtil.bind(popupImplView)
        dataBinding?.let { mBinding ->
            //设置初始状态 (1: 关闭, 2: 模糊, 3: 锁定)
            when (DataCache.cacheUserInfo.value?.artzone_mode) {
                1 -> {
                    mBinding.secondSwitch.isChecked = false
                    mBinding.firstSwitch.isChecked = false
                    mBlur = false
                    mBlock = false
                }

                // secondSwitch is the blur switch and firstSwitch the block switch, so mode 2
                // checks only secondSwitch and mode 3 only firstSwitch.
                2 -> {
                    mBinding.secondSwitch.isChecked = true
                    mBinding.firstSwitch.isChecked = false
                    mBlur = true
                    mBlock = false
                }

                3 -> {
                    mBinding.secondSwitch.isChecked = false
                    mBinding.firstSwitch.isChecked = true
                    mBlur = false
                    mBlock = true
                }

                else -> {
                    // A null user info or any unlisted mode is shown like mode 1, with both
                    // switches off.
                    mBinding.secondSwitch.isChecked = false
                    mBinding.firstSwitch.isChecked = false
                    mBlur = false
                    mBlock = false
                }
            }

            // Blur row: when blur is off it turns blur on and block off and requests mode 2; when
            // blur is on it turns it off and requests mode 1.
            mBinding.rlChoiceBlur.throttleClicks {
                mClickType = 0
                if (!mBinding.secondSwitch.isChecked) {
                    ThinkUtil.postThink("android_sensitive_blurbutton", Pair("state_blur_android", "0"))
                    // The switches change before the request is sent, so the sheet updates at
                    // once; if the request fails, changeSenInfo puts them back from mBlur and
                    // mBlock.
                    mBinding.secondSwitch.isChecked = true
                    mBinding.firstSwitch.isChecked = false
                    changeSenInfo(PostChangeSenInfo("2"))
                } else {
                    ThinkUtil.postThink("android_sensitive_blurbutton", Pair("state_blur_android", "1"))
                    // The agreement popup appears until its confirm has run once. Without a
                    // confirm, no request is sent, the switch stays on and the flag stays unset.
                    if (!SPUtils.getInstance().getBoolean("AgreementSenPopWindow", false)) {
                        XPopup.Builder(context)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(AgreementSenPopWindow(context,
                                object : OnConfirmListener {
                                    override fun onConfirm() {
                                        mBinding.secondSwitch.isChecked = false
                                        changeSenInfo(PostChangeSenInfo("1"))
                                        // The flag is saved as soon as the user confirms, whether
                                        // or not the request started just before it succeeds.
                                        SPUtils.getInstance().put("AgreementSenPopWindow", true)
                                    }
                                })).show()
                    } else {
                        mBinding.secondSwitch.isChecked = false
                        changeSenInfo(PostChangeSenInfo("1"))
                    }
                }
            }

            // Block row, the mirror of the blur row: firstSwitch, mode 3 to turn on, mode 1 to
            // turn off, and click type 1.
            mBinding.rlChoiceBlock.throttleClicks {
                mClickType = 1
                if (!mBinding.firstSwitch.isChecked) {
                    ThinkUtil.postThink("android_sensitive_blockbutton", Pair("state_block_android", 0))
                    mBinding.firstSwitch.isChecked = true
                    mBinding.secondSwitch.isChecked = false
                    changeSenInfo(PostChangeSenInfo("3"))
                } else {
                    ThinkUtil.postThink("android_sensitive_blockbutton", Pair("state_block_android", 1))
                    if (!SPUtils.getInstance().getBoolean("AgreementSenPopWindow", false)) {
                        XPopup.Builder(context)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(AgreementSenPopWindow(context,
                                object : OnConfirmListener {
                                    override fun onConfirm() {
                                        mBinding.firstSwitch.isChecked = false
                                        changeSenInfo(PostChangeSenInfo("1"))
                                        SPUtils.getInstance().put("AgreementSenPopWindow", true)
                                    }
                                })).show()
                    } else {
                        mBinding.firstSwitch.isChecked = false
                        changeSenInfo(PostChangeSenInfo("1"))
                    }
                }
            }

            // Closing with cancel sends no request and leaves the cached mode unchanged.
            mBinding.tvCancel.throttleClicks {
                dismiss()
            }
        }
    }

    // On failure the switches are restored to the last confirmed state
    fun changeSenInfo(postChangeSenInfo: PostChangeSenInfo) {
        // Runs in a new main-thread scope that nothing here cancels, so the request goes on after
        // the sheet is dismissed.
        CoroutineScope(Dispatchers.Main).launch {
            // In view mode, with back and outside touches disabled, the loading popup covers the
            // sheet while the request runs.
            val loadingPop = XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isViewMode(true)
                .asCustom(
                    LoadingPopWindow(context,"")
                ) as LoadingPopWindow?
            loadingPop?.show()
            try {
                val response = AIWritingRepository.getInstance().changeSenInfo(postChangeSenInfo)
                // A response rejected by fail(false) is handled like an error, except that no
                // toast is shown here: the switches revert and the sheet stays open.
                if (response.fail(false)) {
                    loadingPop?.dismiss()
                    dataBinding?.apply {
                        firstSwitch.isChecked = mBlock
                        secondSwitch.isChecked = mBlur
                    }
                    return@launch
                }
                // Success: the response data replaces the cached user info, and the current switch
                // states become the confirmed ones used by later failures.
                response.data.let {
                    DataCache.cacheUserInfo.value = it
                    mBlur = dataBinding?.secondSwitch?.isChecked ?: false
                    mBlock = dataBinding?.firstSwitch?.isChecked ?: false
                    EventBusUtil.sendEvent(MessageEvent("changeSenStatus").apply {
                        data = mClickType
                    })
                    loadingPop?.dismiss()
                    // The sheet closes only after a successful change, so the user can retry after
                    // a failure.
                    dismiss()
                }
            } catch (throwable: Throwable) {
                // Any thrown error puts the switches back to the last confirmed state before the
                // loading popup closes.
                dataBinding?.apply {
                    firstSwitch.isChecked = mBlock
                    secondSwitch.isChecked = mBlur
                }
                loadingPop?.dismiss()
                ExceptionHandler.handle(throwable).let {
                    // Error messages that contain "Job" are not shown as a toast; all others are.
                    if (!it.errorMessage.contains("Job")) {
                        toast(it.errorMessage)
                    }
                }
            }
        }
    }

    override fun getMaxHeight(): Int {
        // The sheet is capped at two thirds of the screen height. For example, 1800 gives 1200.
        return (ScreenUtils.getScreenHeight() * 0.6666667f).toInt()
    }
}
