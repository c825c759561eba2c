package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import com.selvenor.base.BaseViewModel

/**
 * 「我的」页：金币与用户 id 来自 DataCache.cacheUserInfo，本身不发请求
 */
class MenuFragmentViewModel : BaseViewModel()
