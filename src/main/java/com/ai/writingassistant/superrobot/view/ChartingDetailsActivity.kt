/*
 * Shows a writing card and writes from it. The input box starts from the extras. When chatId is
 * given, getChartDetails fetches the question and answer, which overwrite the box and also make
 * the details button visible. Write sends the edited text with the card id through postChart; the
 * answer that comes back in writeInfo opens the result screen. The details button hands the
 * fetched chat to the history screen.
 */
package com.ai.writingassistant.superrobot.view

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityChartingDetailsBinding
import com.ai.writingassistant.superrobot.model.main.HistoryInfo
import com.ai.writingassistant.superrobot.model.main.QuestionResultInfo
import com.ai.writingassistant.superrobot.model.post.PostChartInfo
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.viewmodel.ChartingDetailsViewModel
import com.blankj.utilcode.util.StringUtils
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.Internals

/**
 * 写作卡片：打开的卡片（input、coin、id），或一篇过去的写作（chatId，从服务器读出问题与回答）。
 * 文本可以改写，Write 按卡片（id）写作并扣金币，回答在 ResultDetailsActivity 打开；
 * 过去的写作由 HistoryDetailsActivity 复制、分享、删除
 */
class ChartingDetailsActivity : BaseMainActivity<ActivityChartingDetailsBinding, ChartingDetailsViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_charting_details

    override fun initView() {
        dataBinding.tvInput.setText(intent.getStringExtra("input"))
        // A missing coin extra shows the string with an empty amount.
        dataBinding.tvCoin.text = getString(R.string.charting_coin, intent.getStringExtra("coin") ?: "")
        viewModel.chartInfo.observe(this) {
            dataBinding.tvInput.setText(it?.chat?.question)
            dataBinding.tvAnswer.text = it?.chat?.answer
            dataBinding.btnDetails.makeVisible()
        }
        intent.getStringExtra("chatId")?.let { viewModel.getChartDetails(it) }
        dataBinding.btnWrite.throttleClicks {
            // Text of only spaces counts as empty, as in the chat
            val text = dataBinding.tvInput.text.toString()
            // The predicate drops every character up to a space, control characters included, from
            // both ends.
            if (text.trim { it <= ' ' }.isEmpty()) {
                StringUtils.getString(R.string.please_input_anything_string).toast()
                return@throttleClicks
            }
            // A missing id extra is sent as an empty string.
            viewModel.postChart(PostChartInfo(intent.getStringExtra("id") ?: "", text))
        }
        viewModel.writeInfo.observe(this) {
            // The history tab loads its list again when it shows, so the new writing is in it
            DataCache.changeHistory = true
            Internals.internalStartActivity(this, ResultDetailsActivity::class.java, "info" to QuestionResultInfo().apply {
                question = it?.chat?.question
                answer = it?.chat?.answer
            })
        }
        dataBinding.btnDetails.throttleClicks {
            // Reads the chat delivered to the chartInfo observer, the same observer that makes
            // this button visible.
            val chart = viewModel.chartInfo.value
            Internals.internalStartActivity(this, HistoryDetailsActivity::class.java, "info" to HistoryInfo().apply {
                id = chart?.id
                question = chart?.chat?.question
                answer = chart?.chat?.answer
            })
            // The details screen takes this one's place: after a delete there, the history list shows
            finish()
        }
    }
}
