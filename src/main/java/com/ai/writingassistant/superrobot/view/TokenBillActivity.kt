/*
 * Shows one TokenBillChildFragment in fl_content, built from the intent's "type" extra, and closes
 * when the back button is tapped.
 */
package com.ai.writingassistant.superrobot.view

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityTokenBillBinding
import com.ai.writingassistant.superrobot.view.fragment.TokenBillChildFragment
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.throttleClicks

/**
 * 代币账单：type 0 为提示词付费，1 为下载付费（TokenBillChildFragment）
 */
class TokenBillActivity : BaseMainActivity<ActivityTokenBillBinding, BaseViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_token_bill

    override fun initView() {
        // The null check stops a recreated activity from adding a second copy, because its
        // fragment manager has already restored the fragment. A missing extra falls back to 0.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_content, TokenBillChildFragment.newInstance(intent.getIntExtra("type", 0))).commitNow()
        }
    }

    override fun initClick() {
        super.initClick()
        dataBinding.tvBack.throttleClicks { finish() }
    }
}
