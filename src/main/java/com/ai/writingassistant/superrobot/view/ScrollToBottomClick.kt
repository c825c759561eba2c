/*
 * Jumps the chat list to the last adapter row on click, without animation, using the activity's
 * adapter size.
 */
package com.ai.writingassistant.superrobot.view

import android.view.View
import com.ai.writingassistant.superrobot.databinding.ActivityChatGpt4DetailsBinding

class ScrollToBottomClick(
    private val binding: ActivityChatGpt4DetailsBinding,
    private val activity: ChatGpt4DetailsActivity
)  : (View) -> Unit{
    override fun invoke(it: View) {
        binding.rvBody.scrollToPosition(
            activity.mAdapter.data.size - 1
        )
    }
}
