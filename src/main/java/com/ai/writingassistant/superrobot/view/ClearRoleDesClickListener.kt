package com.ai.writingassistant.superrobot.view

import android.view.View
import com.ai.writingassistant.superrobot.databinding.ActivityRoleChartSetBinding

/**
 * 清除角色描述
 * **/
internal class ClearRoleDesClickListener(private val binding:ActivityRoleChartSetBinding):(View)->Unit{
    override fun invoke(view: View) {
        // Empty text is what DescTextWatcher reads as nothing to clear.
        binding.roleDesEdit.setText("")
    }
}
