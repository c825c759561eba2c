package com.ai.writingassistant.superrobot.view

import android.view.View
import com.ai.writingassistant.superrobot.databinding.ActivityRoleChartSetBinding

/**
 * 角色命名 清除 响应事件
 * **/
internal class ClearRoleNameClickListener(private val binding:ActivityRoleChartSetBinding):(View)->Unit{
    override fun invoke(view: View) {
        // Empty text is what NameTextWatcher reads as nothing to clear.
        binding.roleNameEdit.setText("")
    }
}
