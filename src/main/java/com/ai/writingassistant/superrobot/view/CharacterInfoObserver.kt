/*
 * Keeps the chat screen's free-count label and its two view pairs (send button and cost card) in
 * step with each character info update. The label's count comes from the update itself. The choice
 * between free and coin views reads CommonData.characterVALUE instead. Each pair is swapped only
 * when its other member is showing.
 */
package com.ai.writingassistant.superrobot.view

import androidx.core.view.isVisible
import com.ai.writingassistant.superrobot.databinding.ActivityChatGpt4DetailsBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.selvenor.common.CommonData
import com.selvenor.data.CharacterBaseInfo

/**
 * Applies a character info update to the count label and the send-button and cost-card view
 * pairs. A null update changes nothing.
 */
class CharacterInfoObserver(
    private val binding: ActivityChatGpt4DetailsBinding,
    private val activity: ChatGpt4DetailsActivity
) : (CharacterBaseInfo?) -> Unit {
    override fun invoke(baseInfo: CharacterBaseInfo?) {
        baseInfo?.let {
            // Shows used-or-remaining over the configured total with a trailing space, e.g. count
            // 3 and config 5 give "3/5 "; a missing config gives "3/0 ".
            binding.tvFreeCount.text =
                "${baseInfo.character_free_count}/${activity.mChartConfigInfo?.user_character_free_count ?: 0} "
            // A missing value counts as 0, so it takes the coin branch.
            if (CommonData.characterVALUE.value?.character_free_count ?: 0 <= 0) {
                // Nothing changes when ivFreeSend is already hidden, so a pair that is hidden on
                // both sides stays hidden.
                if (binding.ivFreeSend.isVisible) {
                    binding.ivSend.makeVisible()
                    binding.ivFreeSend.makeGone()
                }
                if (binding.cardFreeBody.isVisible) {
                    binding.cardCoinNumber.makeVisible()
                    binding.cardFreeBody.makeGone()
                }
            } else {
                // Mirror of the branch above: a pair moves to its free view only if its coin view
                // is showing.
                if (binding.ivSend.isVisible) {
                    binding.ivSend.makeGone()
                    binding.ivFreeSend.makeVisible()
                }
                if (binding.cardCoinNumber.isVisible) {
                    binding.cardCoinNumber.makeGone()
                    binding.cardFreeBody.makeVisible()
                }
            }
        }
    }

}
