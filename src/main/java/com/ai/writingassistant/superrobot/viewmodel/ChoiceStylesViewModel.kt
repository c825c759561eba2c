/*
 * Spends coins to unlock a paid style and reports the outcome only through side effects. A success
 * sends the getUserInfo event, code 202 opens the wallet, and any other failure or error does
 * nothing visible.
 */
package com.ai.writingassistant.superrobot.viewmodel

import android.app.Activity
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.view.WalletActivity
import com.selvenor.base.BaseViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals

/**
 * 选择绘画风格：用金币解锁付费风格（StyleMainAdapter 调用）
 */
class ChoiceStylesViewModel : BaseViewModel() {

    /**
     * 解锁成功后刷新用户（金币已扣）；金币不足（202）打开钱包
     */
    fun unlockImageStyles(info: PostDeleteQuestionInfo, activity: Activity) {
        launch({
            val result = AIWritingRepository.getInstance().unlockImageStyles(info)
            if (result.fail()) {
                // The wallet is started from the activity the caller passes in, not from the view
                // model's own context.
                if (result.code == "202") Internals.internalStartActivity(activity, WalletActivity::class.java)
                return@launch
            }
            EventBusUtil.sendEvent(MessageEvent("getUserInfo"))
        }, {})
    }
}
