package com.ai.writingassistant.superrobot.view

import android.text.Editable
import android.text.TextWatcher
import com.ai.writingassistant.superrobot.databinding.ActivityChatGpt4DetailsBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeInVisible
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.selvenor.common.CommonData

/**
 * Switches the input panel among three layouts on every text change: typed text, empty with focus,
 * and empty without focus.
 */
internal class InputTextWatcher(
    private val binding: ActivityChatGpt4DetailsBinding, private val activity: ChatGpt4DetailsActivity
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        if (editable != null && editable.isNotEmpty()) {
            binding.y.makeGone()
            binding.e.makeVisible()
            binding.l.makeVisible()
            binding.m.makeVisible()
            // The counter reads length over 500, so 12 characters gives "12/500".
            binding.v.text = "${editable.length}/${500}"
            binding.x.text = activity.mCoin.toString()

            // A missing character value counts as zero free uses, so it takes the same branch as a
            // used-up count.
            if ((CommonData.characterVALUE.value?.character_free_count ?: 0) <= 0) {
                binding.i.makeVisible()
                binding.g.makeGone()
                binding.c.makeVisible()
                binding.d.makeGone()
            } else {
                binding.i.makeGone()
                binding.g.makeVisible()
                binding.c.makeGone()
                binding.d.makeVisible()
            }
        } else {
            // With empty text, the layout depends on whether e still holds focus.
            if (binding.e.isFocused) {
                if ((CommonData.characterVALUE.value?.character_free_count ?: 0) <= 0) {
                    binding.i.makeVisible()
                    binding.g.makeGone()
                    binding.c.makeVisible()
                    binding.d.makeGone()
                } else {
                    binding.i.makeGone()
                    binding.g.makeVisible()
                    binding.c.makeGone()
                    binding.d.makeVisible()
                }
                binding.l.makeInVisible()
                binding.y.makeGone()
                binding.m.makeVisible()
            } else {
                // Empty and unfocused hides c and d whatever the free count; only i and g follow
                // it.
                binding.y.makeVisible()
                binding.e.makeGone()
                binding.l.makeGone()
                binding.m.makeVisible()
                binding.c.makeGone()
                binding.d.makeGone()
                if ((CommonData.characterVALUE.value?.character_free_count ?: 0) <= 0) {
                    binding.i.makeVisible()
                    binding.g.makeGone()
                } else {
                    binding.i.makeGone()
                    binding.g.makeVisible()
                }
            }
        }
    }
}
