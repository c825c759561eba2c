/*
 * Opens the input panel on click and chooses, from the shared free count, whether the send button
 * and cost card show their free or coin form. It then hides the counter row and write label, shows
 * llOther, and ends with focus and the soft keyboard on the input. Unlike CharacterInfoObserver,
 * both view pairs are set outright, whatever their current state.
 */
package com.ai.writingassistant.superrobot.view

import android.view.View
import com.ai.writingassistant.superrobot.databinding.ActivityChatGpt4DetailsBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeInVisible
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.selvenor.common.CommonData
import com.blankj.utilcode.util.KeyboardUtils

class EditInputClick(private val binding: ActivityChatGpt4DetailsBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        binding.editInput.makeVisible()
        // A null value counts as 0, so users with no known free count see the coin send button and
        // coin card.
        if (CommonData.characterVALUE.value?.character_free_count ?: 0 <= 0) {
            binding.ivSend.makeVisible()
            binding.ivFreeSend.makeGone()
            binding.cardCoinNumber.makeVisible()
            binding.cardFreeBody.makeGone()

        } else {
            binding.ivSend.makeGone()
            binding.ivFreeSend.makeVisible()
            binding.cardCoinNumber.makeGone()
            binding.cardFreeBody.makeVisible()
        }
        // Made invisible rather than gone, so the counter keeps its layout space.
        binding.llEditNumberBody.makeInVisible()
        binding.tvWrite.makeGone()
        binding.llOther.makeVisible()
        // Focus is requested before the keyboard is shown for the input.
        binding.editInput.requestFocus()
        KeyboardUtils.showSoftInput(binding.editInput)
    }
}
