/*
 * Switches the chat input area's views after each edit, choosing between a writing prompt, the
 * editable field with a character counter, and the paid or free send controls. The choice rests on
 * whether the text is empty, whether the field has focus, and the shared free count in
 * CommonData.characterVALUE, which is read fresh on each call. The activity supplies the coin
 * value shown on the paid path.
 */
package com.ai.writingassistant.superrobot.view

import android.text.Editable
import android.text.TextWatcher
import com.ai.writingassistant.superrobot.databinding.ActivityChatGpt4DetailsBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeInVisible
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.selvenor.common.CommonData

internal class InputTextWatcher(
    private val binding: ActivityChatGpt4DetailsBinding, private val activity: ChatGpt4DetailsActivity
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        // A null editable takes the same path as empty text.
        if (editable != null && editable.isNotEmpty()) {
            binding.tvWrite.makeGone()
            binding.editInput.makeVisible()
            binding.llEditNumberBody.makeVisible()
            binding.llOther.makeVisible()
            // The counter shows the length over a fixed 500, so 12 characters give "12/500".
            binding.tvEditNumber.text = "${editable.length}/${500}"
            // Copies activity.mCoin on every non-empty edit, so the label shows the value as of
            // the latest change.
            binding.mHaveCoin.text = activity.mCoin

            // A missing character value counts as zero free uses, which shows the paid send button
            // and coin card; any count above zero shows the free ones instead.
            if ((CommonData.characterVALUE.value?.character_free_count ?: 0) <= 0) {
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
        } else {
            // With empty text, the layout depends on whether the input still holds focus.
            if (binding.editInput.isFocused) {
                if ((CommonData.characterVALUE.value?.character_free_count ?: 0) <= 0) {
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
                // Focused and empty, the counter row goes through makeInVisible, while the
                // unfocused case below uses makeGone.
                binding.llEditNumberBody.makeInVisible()
                binding.tvWrite.makeGone()
                binding.llOther.makeVisible()
            } else {
                // Empty and unfocused hides both cost cards whatever the free count; only the two
                // send buttons follow it.
                binding.tvWrite.makeVisible()
                binding.editInput.makeGone()
                binding.llEditNumberBody.makeGone()
                binding.llOther.makeVisible()
                binding.cardCoinNumber.makeGone()
                binding.cardFreeBody.makeGone()
                if ((CommonData.characterVALUE.value?.character_free_count ?: 0) <= 0) {
                    binding.ivSend.makeVisible()
                    binding.ivFreeSend.makeGone()
                } else {
                    binding.ivSend.makeGone()
                    binding.ivFreeSend.makeVisible()
                }
            }
        }
    }
}
