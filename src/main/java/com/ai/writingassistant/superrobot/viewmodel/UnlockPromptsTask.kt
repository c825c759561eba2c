/*
 * Unlocks the prompts of an art-zone post and pushes the result to the shared view model and to
 * EventBus listeners. On failure it posts a ThinkUtil event carrying the server message or a local
 * fallback string, then clears artZonesDetailsInfo. On success it flags the returned details to
 * show prompts, publishes them and broadcasts them as unLockZone.
 */
package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.WalletActivity
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.StringUtils

class UnlockPromptsTask(
    private val info: PostDeleteQuestionInfo,
    private val model: ProfileDetailListViewModel
) {
    public suspend fun execute() {
        val resp = AIWritingRepository.getInstance().unlockPrompts(info)
        if (resp.fail()) {
            ThinkUtil.postThink(
                "android_artszone_post_prompts_view_pay_fail",
                Pair(
                    "reason_fail_prompts_pay_android",
                    (resp.message ?: StringUtils.getString(R.string.lock_prompts_fail))
                )
            )
            model.artZonesDetailsInfo.value = null
            // Code "202" is the only failure that opens WalletActivity, and this step is skipped
            // when the model has no context.
            if (resp.code == "202") {
                model.getContext()?.let { Internals.internalStartActivity(it, WalletActivity::class.java, emptyArray()) }
            }
            return
        }
        ThinkUtil.postThink("android_artszone_post_prompts_view_pay_sucess")
        // The detail update and unLockZone depend on data being present, but getUserInfo is still
        // sent after any successful response.
        if (resp.data != null) {
            resp.data?.showPromptLayout = true
            model.artZonesDetailsInfo.value = resp.data
            val messageEvent = MessageEvent("unLockZone")
            messageEvent.data = resp.data
            EventBusUtil.sendEvent(messageEvent)
        }
        val messageEvent = MessageEvent("getUserInfo")
        EventBusUtil.sendEvent(messageEvent)
    }
}
