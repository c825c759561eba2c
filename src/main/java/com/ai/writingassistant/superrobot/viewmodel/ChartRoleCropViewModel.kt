package com.ai.writingassistant.superrobot.viewmodel

import com.selvenor.base.BaseViewModel

/**
 * 角色图片裁剪页：裁剪在页面内完成，无请求
 */
class ChartRoleCropViewModel : BaseViewModel()
