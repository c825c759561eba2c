package com.ai.writingassistant.superrobot.view

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ActivityImageHistoryDetailsBinding
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.bumptech.glide.Glide
import com.selvenor.base.BaseViewModel
import com.selvenor.ext.throttleClicks

/**
 * 图片详情：显示 info（ImageResultInfo）的第一张未过滤的图与提示词。
 * 调用方另传 type，从收藏夹打开时还有 isFavorite、favoriteId、favoriteIndex
 */
class ImageHistoryDetailsActivity : BaseMainActivity<ActivityImageHistoryDetailsBinding, BaseViewModel>() {

    var info: ImageResultInfo? = null

    override fun getLayoutId(): Int = R.layout.activity_image_history_details

    override fun initView() {
        info = intent.getSerializableExtra("info") as ImageResultInfo?
        dataBinding.tvPrompt.text = info?.prompt ?: ""
        info?.resultCopy?.firstOrNull()?.url?.let {
            Glide.with(this).load(it).error(R.mipmap.ic_image_error).into(dataBinding.ivImage)
        }
    }

    override fun initClick() {
        super.initClick()
        dataBinding.tvBack.throttleClicks { finish() }
    }
}
