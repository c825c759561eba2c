package com.ai.writingassistant.superrobot.view.fragment

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.ai.writingassistant.superrobot.databinding.FragmentRolePlayBinding
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class PageCoverTarget2(
    private val fragment: RolePlayFragment,
    private val binding: FragmentRolePlayBinding
) : SimpleTarget<Drawable>() {
    /**
     * Applies the drawable with no check that it is still the current request, unlike
     * ImageLoadTarget, then reveals the blur view.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        fragment.dataBinding.topCropImage.setImageDrawable(resource)
        fragment.dataBinding.topCropImage.scaleType = ImageView.ScaleType.MATRIX
        binding.blurView.makeVisible()
    }
}
