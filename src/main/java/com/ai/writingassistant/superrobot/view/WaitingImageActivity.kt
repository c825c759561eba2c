/*
 * Polls the server for a generation result and shows it. The poll runnable asks
 * WaitingImageViewModel about the id and type extras. The observer then stops on null, posts poll
 * again one second later while no image exists, or loads the first image. The handler and the
 * runnable are fields so that onDestroy can cancel a pending poll.
 */
package com.ai.writingassistant.superrobot.view

import android.os.Handler
import android.os.Looper
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityWaitingImageBinding
import com.ai.writingassistant.superrobot.viewmodel.WaitingImageViewModel
import com.bumptech.glide.Glide
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals

/**
 * 等待生成结果：按额外参数 id / type 每秒向服务器查询一次，出图后显示第一张，并可进入历史
 */
class WaitingImageActivity : BaseMainActivity<ActivityWaitingImageBinding, WaitingImageViewModel>() {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Missing extras are sent as empty strings instead of skipping the request.
     */
    private val poll = Runnable { viewModel.getImageResult(intent.getStringExtra("id") ?: "", intent.getStringExtra("type") ?: "") }

    override fun getLayoutId(): Int = R.layout.activity_waiting_image

    override fun initView() {
        viewModel.imageResult.observe(this) {
            // null：查询失败（如 id 不存在），不再查询
            if (it == null) {
                dataBinding.tvStatus.setText(R.string.unknown_error)
                return@observe
            }
            val image = it.resultCopy.firstOrNull()
            if (image == null) {
                // Only an empty reply schedules the next query, so queries follow one another
                // instead of overlapping.
                handler.postDelayed(poll, 1000)
                return@observe
            }
            dataBinding.tvStatus.setText(R.string.art_done)
            // url is used when present, and preview when url is null.
            Glide.with(this).load(image.url ?: image.preview).into(dataBinding.ivResult)
        }
        poll.run()
    }

    override fun initClick() {
        super.initClick()
        dataBinding.tvClose.throttleClicks { finish() }
        dataBinding.tvHistory.throttleClicks {
            Internals.internalStartActivity(this, HistoryActivity::class.java)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(poll)
    }
}
