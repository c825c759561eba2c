package com.ai.writingassistant.superrobot.viewmodel

import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.NewImageHistoryFragmentViewModel

/**
 * The contest's image chooser pages through the user's images as the history screen does (getImagesHistory).
 */
typealias ChoiceActiveImageViewModel = NewImageHistoryFragmentViewModel
