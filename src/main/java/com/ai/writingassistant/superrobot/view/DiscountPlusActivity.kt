/*
 * Shows the Plus subscription offer: it logs a show event, fills the title, info text and offer
 * list from resources, and closes on the close button. Each time the activity is destroyed, it
 * broadcasts plusActivityFinish through EventBusUtil after the base cleanup.
 */
package com.ai.writingassistant.superrobot.view

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityPurchaseBinding
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.selvenor.base.BaseViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.EventBusUtil

/**
 * Plus 会员订阅。本构建没有应用商店，任何购买都按未付费处理，会员身份不变
 */
class DiscountPlusActivity : BaseMainActivity<ActivityPurchaseBinding, BaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_purchase

    override fun initView() {
        // Logged on every initView, so each opening counts once.
        ThinkUtil.postThink("android_plus_show")
        dataBinding.tvTitle.text = getString(R.string.plus_title)
        dataBinding.tvInfo.text = getString(R.string.plus_info)
        showOffers(dataBinding.llOffers, resources.getStringArray(R.array.plus_offers))
    }

    override fun initClick() {
        super.initClick()
        dataBinding.tvClose.throttleClicks { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.sendEvent(MessageEvent("plusActivityFinish"))
    }
}
