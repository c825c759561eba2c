/*
 * Shows one history entry passed in as a serialized ImageResultInfo and offers two server actions
 * on it, delete and publish. The watermark font key and position are kept in fields that the popup
 * callbacks update. Their display names live in tvFont and tvPosition, which are handed back to
 * the popups as the current choice. delete picks favorite removal or history deletion by intent
 * extra, broadcasts a matching event and closes. publish builds optional watermark JSON, submits
 * it, stores the returned user info in DataCache and opens the profile page.
 */
package com.ai.writingassistant.superrobot.view

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityImageHistoryDetailsBinding
import com.ai.writingassistant.superrobot.model.main.ImageResultInfo
import com.ai.writingassistant.superrobot.model.main.WaterCommitInfo
import com.ai.writingassistant.superrobot.model.post.PostAddToFavoriteInfo
import com.ai.writingassistant.superrobot.model.post.PostDeleteMostImageHistoryInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.net.repository.AIWritingUpFIleRepository
import com.ai.writingassistant.superrobot.widget.popwindow.ChoiceFontStylePopupWindow
import com.ai.writingassistant.superrobot.widget.popwindow.ChoicePositionPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.ConfirmSurePopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.ShowWatermarkPopWindow
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.selvenor.base.BaseViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.utils.EventBusUtil
import com.selvenor.ext.fail
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals

/**
 * 图片详情：显示 info（ImageResultInfo）的第一张未过滤的图与提示词，可把这张图发布到艺术区，或删除它。
 * 调用方另传 type，从收藏夹打开时还有 isFavorite、favoriteId、favoriteIndex（删除即移出该收藏夹）
 */
class ImageHistoryDetailsActivity : BaseMainActivity<ActivityImageHistoryDetailsBinding, BaseViewModel>() {

    /**
     * Null when the "info" extra is absent; the prompt is then empty, no image loads, and publish
     * returns at once.
     */
    var info: ImageResultInfo? = null
    /** 水印字体文件与位置（"1" 左上 … "9" 右下）；显示名在 tvFont、tvPosition 上，弹窗按显示名标出当前选择 */
    private var mFont = "baloo.ttf"
    /**
     * The defaults match the labels set in initView: "baloo.ttf" for Baloo, and "9" for lower
     * right.
     */
    private var mPosition = "9"

    override fun getLayoutId(): Int = R.layout.activity_image_history_details

    override fun initView() {
        info = intent.getSerializableExtra("info") as ImageResultInfo?
        dataBinding.tvPrompt.text = info?.prompt ?: ""
        // Only the first entry of resultCopy is shown; an empty list or a null url leaves the
        // image view untouched.
        info?.resultCopy?.firstOrNull()?.url?.let {
            Glide.with(this).load(it).error(R.mipmap.ic_image_error).into(dataBinding.ivImage)
        }
        dataBinding.tvFont.text = "Baloo"
        dataBinding.tvPosition.text = getString(R.string.lower_right_string)
    }

    override fun initClick() {
        super.initClick()
        dataBinding.tvBack.throttleClicks { finish() }
        dataBinding.tvWaterTips.throttleClicks {
            XPopup.Builder(this).atView(dataBinding.tvWaterTips).isDestroyOnDismiss(true).asCustom(ShowWatermarkPopWindow(this)).show()
        }
        dataBinding.tvFont.throttleClicks {
            // The label and the file key come from separate callbacks: the input listener sets the
            // shown name, and the select listener stores the key in mFont.
            XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(ChoiceFontStylePopupWindow(this, dataBinding.tvFont.text.toString(),
                OnInputConfirmListener { dataBinding.tvFont.text = it },
                OnSelectListener { _, key -> mFont = key })).show()
        }
        dataBinding.tvPosition.throttleClicks {
            // The position is stored 1-based: item 0 becomes "1", item 8 becomes "9".
            XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(ChoicePositionPopWindow(this, dataBinding.tvPosition.text.toString(),
                OnSelectListener { i, value -> mPosition = (i + 1).toString(); dataBinding.tvPosition.text = value })).show()
        }
        dataBinding.tvPublish.throttleClicks { publish() }
        dataBinding.tvDelete.throttleClicks {
            // delete runs only on confirm; the cancel callback does nothing.
            XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(ConfirmSurePopWindow(this, { delete() }, {},
                getString(R.string.delete_sure_title_string), getString(R.string.delete_sure_content_string))).show()
        }
    }

    /**
     * 删除：从收藏夹打开时移出该收藏夹（favoriteId、favoriteIndex），否则按序号删除这条历史；
     * 成功后通知打开它的列表移除点过的那一行，并关闭
     */
    private fun delete() {
        val favorite = intent.getBooleanExtra("isFavorite", false)
        viewModel.launch({
            // Favorite removal goes through addImageToFavorite with "0" as its third argument, and
            // missing ids are sent as "". History deletion wraps the entry's index in brackets,
            // e.g. index 5 sends "[5]".
            val result = if (favorite) AIWritingRepository.getInstance().addImageToFavorite(
                PostAddToFavoriteInfo(intent.getStringExtra("favoriteId") ?: "", intent.getStringExtra("favoriteIndex") ?: "", "0")
            ) else AIWritingRepository.getInstance().deleteMostImageHistory(PostDeleteMostImageHistoryInfo("[${info?.index}]"))
            // On failure the screen stays open and no event is sent.
            if (result.fail()) return@launch
            // The event code tells the opening list which kind of row to drop.
            EventBusUtil.sendEvent(MessageEvent<Any>(if (favorite) "DeleteToFavoriteSuccess" else "removeImageHistory"))
            finish()
        })
    }

    /**
     * 发布到艺术区：这条历史（source_id）中显示的那张图（index），名称、是否公开提示词、解锁与下载价格；
     * 水印文字不为空时连同字体与位置一起提交。成功后打开自己的主页
     */
    private fun publish() {
        // The local copy lets the nullable property be used as non-null below.
        val info = info ?: return
        val shown = info.resultCopy.firstOrNull() ?: return
        val text = dataBinding.etWater.text.toString().trim()
        // No watermark text sends ""; otherwise text, font key and position are sent as one JSON
        // string.
        val water = if (text.isEmpty()) "" else Gson().toJson(WaterCommitInfo(text, mFont, mPosition))
        viewModel.launch({
            // The index sent is where the shown image sits in info.result, found by equality; e.g.
            // if it is result's third item, "2" is sent. Missing type and scale default to "1" and
            // "1:1", and empty coin fields send "0".
            val result = AIWritingUpFIleRepository.getInstance().commitImageZones(
                null, info.type ?: "1", info.id ?: "", info.result?.indexOf(shown).toString(),
                dataBinding.etName.text.toString(), if (dataBinding.cbShowPrompt.isChecked) "1" else "0", "0",
                info.scale ?: "1:1", dataBinding.etPromptCoin.text.toString().ifEmpty { "0" },
                dataBinding.etDownloadCoin.text.toString().ifEmpty { "0" }, water
            )
            if (result.fail()) return@launch
            // The reply is the user's info. It is cached first, so MineHomePageActivity's isMine
            // compares equal ids and shows the page as the user's own.
            DataCache.cacheUserInfo.value = result.data
            Internals.internalStartActivity(this, MineHomePageActivity::class.java, arrayOf("UserInfo" to result.data))
        })
    }
}
