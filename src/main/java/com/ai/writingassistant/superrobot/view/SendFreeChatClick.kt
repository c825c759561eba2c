/*
 * Sends the typed text as a free chat turn. It runs the same checks as the coin path for text,
 * network, pending reply and VIP for user-made characters, but has no coin check. On success it
 * adds a pending question row, sets isWaiting, scrolls to the row, posts through the view model
 * and clears the input.
 */
package com.ai.writingassistant.superrobot.view

import android.view.View
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityChatGpt4DetailsBinding
import com.ai.writingassistant.superrobot.model.main.RoleChatDetailsInfo
import com.ai.writingassistant.superrobot.model.post.SumbGpt4ChatPostInfo
import com.selvenor.common.CommonData
import com.selvenor.ext.toast
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils

class SendFreeChatClick(
    private val binding: ActivityChatGpt4DetailsBinding,
    private val activity: ChatGpt4DetailsActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // A whitespace-only input counts as empty and shows the please-input toast.
        if (binding.editInput.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            if (NetworkUtils.isConnected()) {
                if (!activity.isWaiting) {
                    // Characters with a positive user_id require VIP; others skip this check.
                    if (activity.mInfo.user_id > 0) {
                        // Characters created by users are for VIPs only
                        if (DataCache.cacheUserInfo.value?.vip != true) {
                            Internals.internalStartActivity(activity, DiscountPlusActivity::class.java)
                            return
                        }
                    }
                    // The new row holds just the question with status 1, and it is added before
                    // the request is posted.
                    val itemDatas = RoleChatDetailsInfo()
                    itemDatas.question = binding.editInput.text.toString()
                    itemDatas.status = 1
                    activity.mAdapter.addData(itemDatas)
                    // Set before posting so that repeat taps are refused until the flag is
                    // cleared.
                    activity.isWaiting = true
                    binding.rvBody.scrollToPosition(
                        activity.mAdapter.data.size - 1
                    )
                    // The text is read from the input again. Image assist is sent only for VIP
                    // users, otherwise "0".
                    val sumbChatPostInfo = SumbGpt4ChatPostInfo(
                        activity.characterId,
                        binding.editInput.text.toString(),
                        activity.mChatId.toString(),
                        if (DataCache.cacheUserInfo.value?.vip == true) activity.image_assist else "0"
                    )
                    activity.viewModel.postChat(sumbChatPostInfo)
                    // Clearing must follow the post, since both the row and the request read the
                    // input text.
                    binding.editInput.setText("")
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
