/*
 * Each click opens or closes the story tone list and swaps the arrow icon to match.
 */
package com.ai.writingassistant.superrobot.view

import android.view.View
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityRoleChartSetBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible

/**
 * 创作声调风格 点击事件
 * **/
internal class StoryToneClickListener(private val binding:ActivityRoleChartSetBinding):(View)->Unit{
    override fun invoke(view: View) {
        // The list's current visibility picks the branch; hiding uses gone, so the closed list
        // leaves no empty space in the layout.
        if(binding.rvStoryTone.visibility== View.VISIBLE){
            binding.rvStoryTone.makeGone()
            binding.ivStoryToneArrow.setImageResource(R.mipmap.ic_main_min)
        }else{
            binding.rvStoryTone.makeVisible()
            binding.ivStoryToneArrow.setImageResource(R.mipmap.ic_main_more)
        }
    }
}
