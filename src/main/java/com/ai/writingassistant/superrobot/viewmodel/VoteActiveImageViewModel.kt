package com.ai.writingassistant.superrobot.viewmodel

/**
 * An entry's page votes as the entries list does (voteActiveImage, activeImageInfo).
 */
typealias VoteActiveImageViewModel = JoinActiveImageViewModel
