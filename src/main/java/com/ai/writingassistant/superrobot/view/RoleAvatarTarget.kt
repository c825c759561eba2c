package com.ai.writingassistant.superrobot.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.ai.writingassistant.superrobot.databinding.ActivityRoleChartSetBinding
import n0.g_2
import o0.d_2

internal class RoleAvatarTarget(private val binding:ActivityRoleChartSetBinding):g_2<Drawable>(){
    override fun onResourceReady(resource: Drawable, transition: d_2<in Drawable>?) {
        binding.ivRoleAvatar.setImageDrawable(resource)
        // This is set after the drawable so the image fills the view, cropped, whatever scale type
        // the layout gave.
        binding.ivRoleAvatar.scaleType= ImageView.ScaleType.CENTER_CROP
    }
}
