/*
 * Keeps the guide's next button, its label colour and its arrow icon in step with the name field.
 * After each edit the button is enabled only when the text is non-empty and the fragment already
 * holds a selected gender. This watcher checks the gender only when the text changes.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.text.Editable
import android.text.TextWatcher
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.FragmentRolePlayBinding
import com.ai.writingassistant.superrobot.utils.setTextColorRes

class GuideNameTextWatcher(
    private val binding: FragmentRolePlayBinding,
    private val fragment: RolePlayFragment
) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Both the empty-name and the missing-gender paths give the same disabled look (rob_30 text,
     * ic_next_disable). Only a name together with a gender gives the enabled look (c_ffa61a text,
     * ic_next).
     */
    override fun afterTextChanged(s: Editable?) {
        if (s == null || s.isEmpty()) {
            binding.rlGuideBody.nextButton.isEnabled = false
            binding.rlGuideBody.tvNext.setTextColorRes(R.color.rob_30)
            binding.rlGuideBody.nextIcon.setImageResource(R.drawable.ic_next_disable)
        } else {
            if (fragment.mSelectedGender.isEmpty()) {
                binding.rlGuideBody.nextButton.isEnabled = false
                binding.rlGuideBody.tvNext.setTextColorRes(R.color.rob_30)
                binding.rlGuideBody.nextIcon.setImageResource(R.drawable.ic_next_disable)
            } else {
                binding.rlGuideBody.nextButton.isEnabled = true
                binding.rlGuideBody.tvNext.setTextColorRes(R.color.c_ffa61a)
                binding.rlGuideBody.nextIcon.setImageResource(R.drawable.ic_next)
            }
        }
    }
}
