package com.ai.writingassistant.superrobot.view

import android.view.View
import com.ai.writingassistant.superrobot.databinding.ActivityChatGpt4DetailsBinding

class ClearInputClick(private val binding: ActivityChatGpt4DetailsBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        // Only the input is emptied. The chat list and isWaiting are left unchanged.
        binding.editInput.setText("")
    }

}
