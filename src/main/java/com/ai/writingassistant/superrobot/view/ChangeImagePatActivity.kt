/*
 * A redraw screen built on the shared art tool layout: it hides the style list and option row,
 * shows the prompt box, and lists sizes with showToolModes. The user picks an image with
 * pickToolImage. On submit, the screen writes a white mask the same size as the image, then sends
 * the image, mask, chosen size and prompt through the view model. A returned id opens the waiting
 * page through openToolResult.
 */
package com.ai.writingassistant.superrobot.view

import android.graphics.Bitmap
import android.graphics.Color
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.CropScaleAdapter
import com.ai.writingassistant.superrobot.databinding.ActivityArtToolBinding
import com.ai.writingassistant.superrobot.model.main.OptionInfo
import com.ai.writingassistant.superrobot.model.main.RedrawConfigInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.viewmodel.RepairImageFaceViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.DrawImageTipsPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.ImagePartTipsPopWindow
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.XPopup
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import java.io.File

/**
 * 重绘：给一张图片选尺寸、写描述，整张图作为重绘区域（白色蒙版），经 submitRedrawArt 提交，再到等待页。
 * 额外参数：mode 尺寸与价格，info 重绘配置（mode 为空时取其中的 coin）
 */
class ChangeImagePatActivity : BaseMainActivity<ActivityArtToolBinding, RepairImageFaceViewModel>() {

    private var mImagePath = ""
    private val mModeAdapter = CropScaleAdapter()

    override fun getLayoutId(): Int = R.layout.activity_art_tool

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        dataBinding.tvTitle.setText(R.string.art_redraw)
        dataBinding.rvStyle.makeGone()
        (dataBinding.tvOption.parent as android.view.View).makeGone()
        dataBinding.etPrompt.makeVisible()
        // The cast is unchecked; when the mode list is missing or empty, the coin list from info
        // fills the size row instead.
        val modes = intent.getSerializableExtra("mode") as List<OptionInfo.ModeBean>?
        showToolModes(dataBinding.rvMode, mModeAdapter, modes.takeUnless { it.isNullOrEmpty() } ?: (intent.getSerializableExtra("info") as RedrawConfigInfo?)?.coin)
        // 第一次进入时说明重绘
        if (!SPUtils.getInstance().getBoolean("redrawTips", false)) {
            // The redrawTips flag is saved straight after showing, so the tips appear only on the
            // first entry, even if the popup is closed at once.
            XPopup.Builder(this).asCustom(DrawImageTipsPopWindow(this, null)).show()
            SPUtils.getInstance().put("redrawTips", true)
        }
        // A null id is ignored.
        viewModel.mRequestData.observe(this) { id -> id?.let { openToolResult(this, it, "redraw") } }
    }

    override fun initClick() {
        super.initClick()
        dataBinding.tvClose.throttleClicks { finish() }
        dataBinding.tvAlbum.throttleClicks {
            pickToolImage(this) {
                mImagePath = it
                dataBinding.ivImage.setImageBitmap(ImageUtils.getBitmap(it))
            }
        }
        dataBinding.tvTips.throttleClicks {
            XPopup.Builder(this).asCustom(ImagePartTipsPopWindow(this, null)).show()
        }
        dataBinding.tvSubmit.throttleClicks {
            // Submitting before an image is chosen only shows a toast.
            if (mImagePath.isEmpty()) {
                toast(getString(R.string.art_pick_image))
                return@throttleClicks
            }
            val image = ImageUtils.getBitmap(mImagePath)
            val mask = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            // The mask sits next to the image: ".../TOOL_123.jpg" gives ".../TOOL_123_mask.png".
            val maskPath = mImagePath.substringBeforeLast(".") + "_mask.png"
            ImageUtils.save(mask, maskPath, Bitmap.CompressFormat.PNG)
            // With no item at the selected position, the size is sent as an empty string.
            val size = mModeAdapter.data.getOrNull(mModeAdapter.selectedPosition)?.scale ?: ""
            viewModel.submitRedrawArt(File(mImagePath), File(maskPath), size, "1", "", dataBinding.etPrompt.text.toString(), "0.6", "", "0")
        }
    }
}
