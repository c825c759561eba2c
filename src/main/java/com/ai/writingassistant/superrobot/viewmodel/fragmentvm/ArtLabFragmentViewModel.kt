/*
 * Extends the mirror-page view model with two more config requests, line art and redraw, each
 * published through its own LiveData, plus an app-config fetch that writes only to preferences.
 * The three calls are independent and can be made in any order.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.MirrorConfigInfo
import com.ai.writingassistant.superrobot.model.main.RedrawConfigInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.selvenor.ext.fail

/**
 * 艺术实验室：在魔镜配置之外，再取线稿与重绘的配置，以及应用配置（换脸价格，存于 SPUtils "config"）
 */
class ArtLabFragmentViewModel : MirrorFragmentViewModel() {

    var lineConfigList = MutableLiveData<MirrorConfigInfo?>()

    var reDrawConfigList = MutableLiveData<RedrawConfigInfo?>()

    fun getLineArtConfig() {
        launch({
            val result = AIWritingRepository.getInstance().getLineArtConfig()
            // A failed response publishes null, and so does the second lambda given to launch, so
            // observers see null on both kinds of failure.
            lineConfigList.value = if (result.fail()) null else result.data
        }, {
            lineConfigList.value = null
        })
    }

    fun getRedrawConfig() {
        launch({
            val result = AIWritingRepository.getInstance().getRedrawConfig()
            reDrawConfigList.value = if (result.fail()) null else result.data
        }, {
            reDrawConfigList.value = null
        })
    }

    fun getAppConfig() {
        launch({
            val result = AIWritingRepository.getInstance().getAppConfig()
            // Nothing is published here. On failure the stored "config" string keeps whatever an
            // earlier call saved, and the empty second lambda drops the error.
            if (!result.fail()) SPUtils.getInstance().put("config", Gson().toJson(result.data))
        }, {})
    }
}
