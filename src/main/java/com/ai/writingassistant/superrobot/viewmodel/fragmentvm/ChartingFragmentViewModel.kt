package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import com.selvenor.base.BaseViewModel

/**
 * ChartingActivity's view model: its pages load their own data, so it has no requests.
 */
class ChartingFragmentViewModel : BaseViewModel()
