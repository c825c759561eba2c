/*
 * Fetches the home banners on each call and publishes them through homeBannerList.
 */
package com.ai.writingassistant.superrobot.viewmodel.fragmentvm

import androidx.lifecycle.MutableLiveData
import com.ai.writingassistant.superrobot.model.main.ImageHeadBannerInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.fail

class HomeBannerViewModel : BaseViewModel() {
    /**
     * 首页横幅；请求失败时为 null
     */
    var homeBannerList: MutableLiveData<List<ImageHeadBannerInfo>> = MutableLiveData()

    fun getHomeBanner() {
        launch({
            val resp = AIWritingRepository.getInstance().getHomeBanner()
            if (resp.fail()) {
                homeBannerList.value = null
            } else {
                // On success the server's data is posted as it is, so observers can tell a
                // failure, which is null, from an empty banner list.
                homeBannerList.value = resp.data
            }
        }, {
            homeBannerList.value = null
        })
    }
}
