/*
 * Shows a Glide-loaded drawable in the role avatar view of the role chart settings layout.
 */
package com.ai.writingassistant.superrobot.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.ai.writingassistant.superrobot.databinding.ActivityRoleChartSetBinding
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

internal class CharacterHeadTarget(private val binding:ActivityRoleChartSetBinding):SimpleTarget<Drawable>(){
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.ivRoleAvatar.setImageDrawable(resource)
        // Set after the drawable so the avatar fills its bounds, centred, with any overflow
        // cropped.
        binding.ivRoleAvatar.scaleType= ImageView.ScaleType.CENTER_CROP
    }
}
