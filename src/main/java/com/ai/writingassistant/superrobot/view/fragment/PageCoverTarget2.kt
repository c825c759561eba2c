package com.ai.writingassistant.superrobot.view.fragment

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.ai.writingassistant.superrobot.databinding.FragmentRolePlayBinding
import com.ai.writingassistant.superrobot.utils.makeVisible
import n0.g_2
import o0.d_2

class PageCoverTarget2(
    private val fragment: RolePlayFragment,
    private val binding: FragmentRolePlayBinding
) : g_2<Drawable>() {
    /**
     * Applies the drawable with no check that it is still the current request, unlike
     * ImageLoadTarget, then reveals the blur view.
     */
    override fun onResourceReady(resource: Drawable, transition: d_2<in Drawable>?) {
        fragment.dataBinding.topCropImage.setImageDrawable(resource)
        fragment.dataBinding.topCropImage.scaleType = ImageView.ScaleType.MATRIX
        binding.blurView.makeVisible()
    }
}
