/*
 * Fetches the mirror config from the repository and publishes it through mirrorConfigList. The
 * class is open, so subclasses can add further config requests on top of this one.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.MirrorConfigInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

/**
 * 魔镜页：服务器给出的魔镜配置（风格与尺寸）。null 表示请求失败，页面据此结束下拉刷新
 */
open class MirrorFragmentViewModel : BaseViewModel() {

    var mirrorConfigList = MutableLiveData<MirrorConfigInfo?>()

    fun getMirrorConfig() {
        launch({
            val result = AIWritingRepository.getInstance().getMirrorConfig()
            mirrorConfigList.value = if (result.fail()) null else result.data
        }, {
            // The second lambda given to launch also posts null, matching the failed-response
            // branch above.
            mirrorConfigList.value = null
        })
    }
}
