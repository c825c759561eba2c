/*
 * Process-wide holders shared through a singleton: the toast type keys, observable holders for the
 * info that each response carries, and the last server timestamp.
 */
package com.selvenor.common

import androidx.lifecycle.MutableLiveData
import com.selvenor.data.ArtZoneBaseInfo
import com.selvenor.data.CharacterBaseInfo
import com.selvenor.data.GrowthBaseInfo

/**
 * 公共数据：吐司类型，以及每个接口返回里附带的艺术区、角色与成长值信息（见 BaseResp.fail()）
 */
object CommonData {

    const val TOAST_ERROR = "error"
    const val TOAST_SUCCESS = "success"

    val ARTZONES = MutableLiveData<ArtZoneBaseInfo>()

    val characterVALUE = MutableLiveData<CharacterBaseInfo>()

    val GROWTHVALUEM = MutableLiveData<GrowthBaseInfo>()

    /**
     * A plain field that can be read without observing, unlike GROWTHVALUEM.
     */
    var GROWTHVALUE: GrowthBaseInfo? = null

    /**
     * 最近一次接口返回的服务器时间戳
     */
    var timestamp: String = "0"
}
