/*
 * Shows the coin balance and the offers from R.array.wallet_offers. showOffers adds one centred
 * 48pt row per offer. Tapping any row logs an analytics event and toasts the store-unavailable
 * message, and no purchase is started.
 */
package com.ai.writingassistant.superrobot.view

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityPurchaseBinding
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.blankj.utilcode.util.AdaptScreenUtils
import com.selvenor.base.BaseViewModel
import com.selvenor.common.CommonData
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast

/**
 * 钱包：金币套餐。本构建没有应用商店，任何购买都按未付费处理，不发放金币
 */
class WalletActivity : BaseMainActivity<ActivityPurchaseBinding, BaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_purchase

    override fun initView() {
        ThinkUtil.postThink("android_wallet_show")
        dataBinding.tvTitle.text = getString(R.string.wallet_title)
        // A user who is not loaded yet shows a balance of "0".
        dataBinding.tvInfo.text = getString(R.string.wallet_balance, DataCache.cacheUserInfo.value?.coin ?: "0")
        showOffers(dataBinding.llOffers, resources.getStringArray(R.array.wallet_offers))
    }

    override fun initClick() {
        super.initClick()
        dataBinding.tvClose.throttleClicks { finish() }
    }
}

/**
 * 列出可购买的项目；点按任一项都得到“商店不可用、未购买”的答复
 */
fun showOffers(container: LinearLayout, offers: Array<String>) {
    // Rows are appended, not replaced, so calling this twice on the same container lists each
    // offer twice.
    offers.forEach { offer ->
        container.addView(TextView(container.context).apply {
            text = offer
            gravity = Gravity.CENTER
            setBackgroundResource(R.color.account_line)
            throttleClicks {
                ThinkUtil.postThink("android_purchase_unavailable", "offer" to offer)
                toast(context.getString(R.string.store_unavailable), CommonData.TOAST_ERROR)
            }
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AdaptScreenUtils.pt2Px(48f)).apply {
            // Heights and margins are in pt and converted with AdaptScreenUtils, so a 12pt gap
            // comes before every row, the first one included.
            topMargin = AdaptScreenUtils.pt2Px(12f)
        })
    }
}
