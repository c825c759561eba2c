/*
 * Shows the user's level and growth progress from CommonData.GROWTHVALUE, falling back on the
 * cached user info's level and then "1"; Close finishes the screen.
 */
package com.ai.writingassistant.superrobot.view

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityLevelDetailsBinding
import com.selvenor.base.BaseViewModel
import com.selvenor.common.CommonData
import com.selvenor.ext.throttleClicks

/**
 * 等级详情：当前等级与成长值（取接口返回里最近的 growth_value，没有时取用户信息里的等级）
 */
class LevelDetailsActivity : BaseMainActivity<ActivityLevelDetailsBinding, BaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_level_details

    override fun initView() {
        // This may be null, so every field below is read with a fallback.
        val growth = CommonData.GROWTHVALUE
        dataBinding.tvLevel.text = getString(R.string.level_title, growth?.level ?: DataCache.cacheUserInfo.value?.level ?: "1")
        // growth_value_max 为 "-1" 表示已满级
        dataBinding.tvGrowth.text = if (growth?.growth_value_max == "-1") {
            // growth is known to be non-null here because it matched "-1". For example, value
            // "1200" fills level_max, while "30" of "100" would fill level_growth.
            getString(R.string.level_max, growth.growth_value ?: "0")
        } else {
            getString(R.string.level_growth, growth?.growth_value ?: "0", growth?.growth_value_max ?: "0")
        }
    }

    override fun initClick() {
        super.initClick()
        dataBinding.tvClose.throttleClicks { finish() }
    }
}
