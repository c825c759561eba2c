/*
 * The mirror screen, plus helpers the art tool screens share. The activity fills the size row with
 * showToolModes and fills a horizontal style list from the extras, tracking the chosen style by
 * id. It gets an image through pickToolImage and, on submit, sends the image, size and style id
 * through submitImageChange. A returned id goes to openToolResult, which refreshes the user and
 * opens the waiting page. pickToolImage asks for photo permission, lets the user choose one
 * gallery image and hands back the path of a downscaled JPEG copy in the app cache.
 */
package com.ai.writingassistant.superrobot.view

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.CropScaleAdapter
import com.ai.writingassistant.superrobot.adpter.MirrorFragmentAdapter
import com.ai.writingassistant.superrobot.databinding.ActivityArtToolBinding
import com.ai.writingassistant.superrobot.model.MirrorConfigInfo
import com.ai.writingassistant.superrobot.model.main.OptionInfo
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.viewmodel.ArtToolViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.ImageDetailsBanTipsPopWindow
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PathUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.getPicSelectedPath
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import engine.PickerImageEngine
import java.io.File

/**
 * 魔镜：给一张图片选风格与尺寸，经 submitImageChange 提交，再到等待页看结果。
 * 额外参数：info 选中的风格（可为 null），mode 尺寸与价格，syleList 全部风格（只有艺术实验室传）
 */
class ConvertImageMainActivity : BaseMainActivity<ActivityArtToolBinding, ArtToolViewModel>() {

    private var mImagePath = ""
    private val mModeAdapter = CropScaleAdapter()
    private val mStyleAdapter = MirrorFragmentAdapter()

    override fun getLayoutId(): Int = R.layout.activity_art_tool

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        dataBinding.tvTitle.setText(R.string.art_mirror)
        (dataBinding.tvOption.parent as android.view.View).makeGone()
        showToolModes(dataBinding.rvMode, mModeAdapter, intent.getSerializableExtra("mode") as List<OptionInfo.ModeBean>?)
        val info = intent.getSerializableExtra("info") as MirrorConfigInfo.ConfigStyleBean?
        dataBinding.rvStyle.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        dataBinding.rvStyle.adapter = mStyleAdapter
        // Set before the list so the preselected style is marked on the first bind; a null info
        // leaves nothing selected.
        mStyleAdapter.selectedId = info?.id
        // Without the full list, only the passed style is shown, and no style at all when info is
        // also null.
        mStyleAdapter.setList(intent.getSerializableExtra("syleList") as List<MirrorConfigInfo.ConfigStyleBean>? ?: listOfNotNull(info))
        mStyleAdapter.setOnItemClickListener { _, _, position ->
            mStyleAdapter.selectedId = mStyleAdapter.getItem(position).id
            // The whole list is redrawn because the old and new selection can be any two rows.
            mStyleAdapter.notifyDataSetChanged()
        }
        viewModel.mRequestData.observe(this) { id -> id?.let { openToolResult(this, it, "mirror") } }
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
            XPopup.Builder(this).atView(dataBinding.tvTips).asCustom(ImageDetailsBanTipsPopWindow(this)).show()
        }
        dataBinding.tvSubmit.throttleClicks {
            if (mImagePath.isEmpty()) {
                toast(getString(R.string.art_pick_image))
                return@throttleClicks
            }
            // Empty when no size row is selected.
            val mode = mModeAdapter.data.getOrNull(mModeAdapter.selectedPosition)?.scale ?: ""
            // A null style id is sent as an empty string.
            viewModel.submitImageChange(File(mImagePath), mode, "1", mStyleAdapter.selectedId ?: "", "0.6")
        }
    }
}

/**
 * 工具页的尺寸列表（CropScaleAdapter）：横向排列，点按选中
 */
fun showToolModes(rv: RecyclerView, adapter: CropScaleAdapter, modes: List<OptionInfo.ModeBean>?) {
    rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
    rv.adapter = adapter
    adapter.setList(modes)
    // On a tap, prePosition takes the old selection and selectedPosition the tapped row, then
    // every row is rebound.
    adapter.setOnItemClickListener { _, _, position ->
        adapter.prePosition = adapter.selectedPosition
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
    }
}

/**
 * 从相册选一张图（PictureSelector），缩到长边不超过 1024 后另存为缓存中的 JPEG，交回其路径
 */
fun pickToolImage(activity: FragmentActivity, onPicked: (String) -> Unit) {
    PopUtils.openPhotoPermission(activity) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setImageEngine(PickerImageEngine.create())
            .setMaxSelectNum(1)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Cancelling leaves the current image and path unchanged.
                override fun onCancel() {
                }

                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // An empty result, a missing path or an unreadable file ends here without
                    // calling onPicked.
                    var bm = ImageUtils.getBitmap(result?.firstOrNull()?.getPicSelectedPath() ?: return) ?: return
                    if (bm.width > 1024 || bm.height > 1024) {
                        // The long side becomes 1024 and the short side keeps the ratio, with
                        // integer division: 3000x2000 gives 1024x682, and 2000x2000 gives
                        // 1024x1024.
                        bm = ImageUtils.compressByScale(bm, if (bm.width > bm.height) 1024 else 1024 * bm.width / bm.height, if (bm.height > bm.width) 1024 else 1024 * bm.height / bm.width)
                    }
                    // The timestamp gives each pick its own file name, so a new pick does not
                    // overwrite an earlier file.
                    val path = PathUtils.getInternalAppCachePath() + "/TOOL_" + System.currentTimeMillis() + ".jpg"
                    ImageUtils.save(bm, path, Bitmap.CompressFormat.JPEG)
                    onPicked(path)
                }
            })
    }
}

/**
 * 提交成功：刷新用户（金币已扣），到等待页等结果
 */
fun openToolResult(activity: FragmentActivity, id: String, type: String) {
    // The type extra is the tool name from the caller ("mirror" here, "redraw" from the redraw
    // screen) and is sent with the job id.
    EventBusUtil.sendEvent(MessageEvent("getUserInfo"))
    Internals.internalStartActivity(activity, WaitingImageActivity::class.java, "id" to id, "type" to type)
}
