/*
 * Click handler for the guide's next button that validates the name and gender, logs them as an
 * event, then submits them as a role preference. Each check toasts and returns before any event or
 * request is sent.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.view.View
import com.ai.writingassistant.superrobot.databinding.FragmentRolePlayBinding
import com.ai.writingassistant.superrobot.model.post.PostChatRolePreferenceInfo
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.selvenor.ext.toast

internal class NextClickAction(
    private val binding: FragmentRolePlayBinding,
    private val fragment: RolePlayFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // isEmpty checks length only, so a name made only of spaces passes.
        if (binding.rlGuideBody.nameEdit.text.toString().isEmpty()) {
            toast("Please input your name")
            return
        }
        if (fragment.mSelectedGender.isEmpty()) {
            toast("Please choice your preference gender")
            return
        }
        ThinkUtil.postThink(
            "android_roleplay_initial",
            Pair("android_user_custom_name",binding.rlGuideBody.nameEdit.text.toString()),
            Pair("android_user_gender_preference",fragment.mSelectedGender),
            )
        // The loading popup is shown before the request starts; this class never dismisses it.
        PopUtils.showLoadingPop(fragment.requireActivity())
        // The edit text is read again here, and the preference is built with the gender first,
        // then the name.
        fragment.viewModel.setChatPreference(
            PostChatRolePreferenceInfo(
                fragment.mSelectedGender,
                binding.rlGuideBody.nameEdit.text.toString()
            )
        )
    }
}
