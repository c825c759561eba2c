package com.ai.writingassistant.superrobot.viewmodel

import com.selvenor.base.BaseViewModel

/**
 * The result screen only shows, copies and shares what it is opened with: no requests.
 */
class ResultDetailsViewModel : BaseViewModel()
