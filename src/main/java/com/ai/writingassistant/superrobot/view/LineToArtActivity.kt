/*
 * Collects a line drawing from the album, a size mode, a style, two on/off options and a prompt,
 * then hands them to ArtToolViewModel.submitLineArt. When mRequestData emits an id, openToolResult
 * opens the waiting page for it with "lineArt". The shared art tool layout is retitled, its tips
 * are hidden and its prompt field is shown. The chosen style is tracked by name in the adapter's
 * mStyleId and turned back into a style id only at submit.
 */
package com.ai.writingassistant.superrobot.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.CropScaleAdapter
import com.ai.writingassistant.superrobot.adpter.ImageStylesSelectedAdapter
import com.ai.writingassistant.superrobot.adpter.StyleImageBannerAdapter
import com.ai.writingassistant.superrobot.databinding.ActivityArtToolBinding
import com.ai.writingassistant.superrobot.model.main.OptionInfo
import com.ai.writingassistant.superrobot.model.main.RecommendImageInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.viewmodel.ArtToolViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.LineHdTipsPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.LineProDrawTipsPopWindow
import com.blankj.utilcode.util.ImageUtils
import com.lxj.xpopup.XPopup
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import java.io.File

/**
 * 线稿成画：给一张线稿选绘画风格、尺寸、高清与精绘，可加描述，经 submitLineArt 提交，再到等待页。
 * 额外参数：mode 尺寸与价格，styleList 绘画风格（风格图也在顶部轮播）
 */
class LineToArtActivity : BaseMainActivity<ActivityArtToolBinding, ArtToolViewModel>() {

    /**
     * Stays empty until an image is picked; submit refuses while it is empty.
     */
    private var mImagePath = ""
    private val mModeAdapter = CropScaleAdapter()
    private val mStyleAdapter = ImageStylesSelectedAdapter()

    override fun getLayoutId(): Int = R.layout.activity_art_tool

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        dataBinding.tvTitle.setText(R.string.art_line_to_art)
        dataBinding.tvTips.makeGone()
        dataBinding.etPrompt.makeVisible()
        showToolModes(dataBinding.rvMode, mModeAdapter, intent.getSerializableExtra("mode") as List<OptionInfo.ModeBean>?)
        // A missing extra gives an empty list, so no banner is set and no style is preselected.
        val styles = intent.getSerializableExtra("styleList") as List<RecommendImageInfo.StyleBean>? ?: emptyList()
        if (styles.isNotEmpty()) {
            dataBinding.banner.setAdapter(StyleImageBannerAdapter(this, styles))
            dataBinding.banner.makeVisible()
        }
        dataBinding.rvStyle.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        dataBinding.rvStyle.adapter = mStyleAdapter
        mStyleAdapter.setList(styles)
        // 选中的风格以名称标出（ImageStylesSelectedAdapter 按 name 比较）
        mStyleAdapter.mStyleId = styles.firstOrNull()?.name ?: ""
        mStyleAdapter.setOnItemClickListener { _, _, position ->
            mStyleAdapter.mStyleId = mStyleAdapter.getItem(position).name ?: ""
            // The whole list is redrawn so the old highlight is cleared too.
            mStyleAdapter.notifyDataSetChanged()
        }
        // Null ids are ignored.
        viewModel.mRequestData.observe(this) { id -> id?.let { openToolResult(this, it, "lineArt") } }
    }

    override fun initClick() {
        super.initClick()
        dataBinding.tvClose.throttleClicks { finish() }
        dataBinding.tvAlbum.throttleClicks {
            pickToolImage(this) {
                mImagePath = it
                // The picked path is decoded into a bitmap for the preview.
                dataBinding.ivImage.setImageBitmap(ImageUtils.getBitmap(it))
            }
        }
        // 打开高清或精绘时先说明它
        dataBinding.tvOption.throttleClicks {
            // The selected state doubles as the option's on/off value read at submit.
            dataBinding.tvOption.isSelected = !dataBinding.tvOption.isSelected
            if (dataBinding.tvOption.isSelected) XPopup.Builder(this).asCustom(LineHdTipsPopWindow(this, null)).show()
        }
        dataBinding.tvOption2.throttleClicks {
            dataBinding.tvOption2.isSelected = !dataBinding.tvOption2.isSelected
            if (dataBinding.tvOption2.isSelected) XPopup.Builder(this).asCustom(LineProDrawTipsPopWindow(this, null)).show()
        }
        dataBinding.tvSubmit.throttleClicks {
            if (mImagePath.isEmpty()) {
                toast(getString(R.string.art_pick_image))
                return@throttleClicks
            }
            // getOrNull turns an out-of-range selectedPosition into "" instead of throwing.
            val mode = mModeAdapter.data.getOrNull(mModeAdapter.selectedPosition)?.scale ?: ""
            // The selected name is mapped back to its id; if names repeat, the first match wins,
            // and no match sends "".
            val style = mStyleAdapter.data.firstOrNull { it.name == mStyleAdapter.mStyleId }?.id ?: ""
            // The third argument is always "1"; the two options send "1" when selected and "0"
            // otherwise.
            viewModel.submitLineArt(
                File(mImagePath), mode, "1", if (dataBinding.tvOption.isSelected) "1" else "0",
                if (dataBinding.tvOption2.isSelected) "1" else "0", style, dataBinding.etPrompt.text.toString()
            )
        }
    }
}
