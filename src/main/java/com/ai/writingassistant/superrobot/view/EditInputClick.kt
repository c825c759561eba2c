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
        binding.e.makeVisible()
        // A missing count counts as 0. Unlike the observer, both pairs are set here whatever their
        // current state.
        if (CommonData.characterVALUE.value?.character_free_count ?: 0 <= 0) {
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
        // Made invisible rather than gone, so l keeps its layout space.
        binding.l.makeInVisible()
        binding.y.makeGone()
        binding.m.makeVisible()
        // Focus is requested before k is called on e.
        binding.e.requestFocus()
        KeyboardUtils.showSoftInput(binding.e)
    }
}
