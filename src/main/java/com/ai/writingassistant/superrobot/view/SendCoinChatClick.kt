/*
 * Sends the typed text as a paid chat turn. When every check passes, it appends a pending question
 * row, blocks further sends and scrolls to that row. It then posts the request through the
 * activity's view model and clears the input.
 */
package com.ai.writingassistant.superrobot.view

import android.view.View
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityChatGpt4DetailsBinding
import com.ai.writingassistant.superrobot.model.main.RoleChatDetailsInfo
import com.ai.writingassistant.superrobot.model.post.SumbGpt4ChatPostInfo
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.selvenor.common.CommonData
import com.selvenor.ext.toast
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils

/**
 * Checks run in order: non-blank text, a network connection, no pending reply, VIP for user-made
 * characters, then coin. Each failed check returns before any row is added or request is posted.
 */
class SendCoinChatClick(
    private val binding: ActivityChatGpt4DetailsBinding,
    private val activity: ChatGpt4DetailsActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Trimming drops spaces and control characters, so input made only of whitespace gets the
        // please-input toast.
        if (binding.editInput.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            if (NetworkUtils.isConnected()) {
                if (!activity.isWaiting) {
                    // A positive user_id marks a character made by a user.
                    if (activity.mInfo.user_id > 0) {
                        // Characters created by users are for VIPs only
                        if (DataCache.cacheUserInfo.value?.vip != true) {
                            Internals.internalStartActivity(
                                activity,
                                DiscountPlusActivity::class.java
                            )
                            return
                        }
                    }
                    // Equal amounts pass, e.g. balance 10 against cost 10. A balance below the
                    // cost opens the wallet screen and keeps the typed text.
                    if (
                        DataCache.cacheUserInfo.value?.coin.toAllInt() >= activity.mCoin.toAllInt()
                    ) {
                        val itemDatas = RoleChatDetailsInfo()
                        itemDatas.question = binding.editInput.text.toString()
                        // The row carries only the question, with status 1, until a reply fills
                        // it.
                        itemDatas.status = 1
                        activity.mAdapter.addData(itemDatas)
                        // The flag is set before posting, so a second tap during the request hits
                        // the wait toast.
                        activity.isWaiting = true
                        binding.rvBody.scrollToPosition(
                            activity.mAdapter.data.size - 1
                        )
                        // The input is read again here and cleared only after posting, so the
                        // clear must stay last. Non-VIP users always send "0" for image assist.
                        val sumbChatPostInfo = SumbGpt4ChatPostInfo(
                            activity.characterId,
                            binding.editInput.text.toString(),
                            activity.mChatId.toString(),
                            if (DataCache.cacheUserInfo.value?.vip == true) activity.image_assist else "0"
                        )
                        activity.viewModel.postChat(sumbChatPostInfo)
                        binding.editInput.setText("")
                    } else {
                        Internals.internalStartActivity(activity, WalletActivity::class.java)
                    }
                } else {
                    "Please be patient and wait for the previous reply！".toast()
                }
            } else {
                "Please check your network".toast(
                    CommonData.TOAST_ERROR
                )
            }
        } else {
            StringUtils.getString(R.string.please_input_anything_string).toast()
        }
    }

}
