/*
 * Each click opens or closes the dialogue tone list and swaps the arrow icon to match the new
 * state.
 */
package com.ai.writingassistant.superrobot.view

import android.view.View
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityRoleChartSetBinding
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible

/**
 * 角色扮演属性 对话模式 点击事件
 * **/
internal class DialogueToneClickListener(private val binding:ActivityRoleChartSetBinding):(View)->Unit{
    override fun invoke(view: View) {
        // The branch follows the list's current visibility, so each click flips the state; hiding
        // uses gone, so the closed list takes no layout space.
        if(binding.rvDialogueTone.visibility== View.VISIBLE){
            binding.rvDialogueTone.makeGone()
            binding.ivDialogueToneArrow.setImageResource(R.mipmap.ic_main_min)
        }else{
            binding.rvDialogueTone.makeVisible()
            binding.ivDialogueToneArrow.setImageResource(R.mipmap.ic_main_more)
        }
    }
}
