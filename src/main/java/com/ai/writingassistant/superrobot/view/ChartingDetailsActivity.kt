package com.ai.writingassistant.superrobot.view

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityChartingDetailsBinding
import com.ai.writingassistant.superrobot.viewmodel.ChartingDetailsViewModel

/**
 * 写作卡片：打开的卡片（input、coin、id），或一篇过去的写作（chatId，从服务器读出问题与回答）
 */
class ChartingDetailsActivity : BaseMainActivity<ActivityChartingDetailsBinding, ChartingDetailsViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_charting_details

    override fun initView() {
        dataBinding.tvInput.text = intent.getStringExtra("input")
        dataBinding.tvCoin.text = getString(R.string.charting_coin, intent.getStringExtra("coin") ?: "")
        viewModel.chartInfo.observe(this) {
            dataBinding.tvInput.text = it?.chat?.question
            dataBinding.tvAnswer.text = it?.chat?.answer
        }
        intent.getStringExtra("chatId")?.let { viewModel.getChartDetails(it) }
    }
}
