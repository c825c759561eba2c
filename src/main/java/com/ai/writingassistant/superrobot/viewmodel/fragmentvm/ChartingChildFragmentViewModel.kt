package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import com.selvenor.base.BaseViewModel

/**
 * ChartingChildFragment shows the cards it is given: no requests.
 */
class ChartingChildFragmentViewModel : BaseViewModel()
