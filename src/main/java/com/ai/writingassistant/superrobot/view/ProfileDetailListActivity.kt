/*
 * Lists art zone posts, either all of a user's posts (with "isHasPostsList") or a single post by
 * "ArtZoneId", and sends each child-view click to a ProfileDetailListViewModel call. The clicked
 * row is stored in mClickPosition before any action. Replies then take one of three paths: a post
 * returned by the server replaces the one with the same id, isTurn re-fetches the post at
 * mClickPosition, and isDeleted removes that row and broadcasts "changeArtZone" so
 * MineHomePageActivity reloads. DataCache.currProfileUserId is set for this screen's lifetime and
 * cleared in onDestroy.
 */
package com.ai.writingassistant.superrobot.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ProfileDetailAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityProfileDetailListBinding
import com.ai.writingassistant.superrobot.model.PostLikeImageZoneInfo
import com.ai.writingassistant.superrobot.model.main.ArtZonesInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteArtZoneInfo
import com.ai.writingassistant.superrobot.model.main.PostDeleteQuestionInfo
import com.ai.writingassistant.superrobot.model.main.PostOpenArtZoneCommentInfo
import com.ai.writingassistant.superrobot.model.main.PostOpenArtZoneDownloadInfo
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.viewmodel.ProfileDetailListViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.InputAppealReasonPopup
import com.ai.writingassistant.superrobot.widget.popwindow.NoShadowZonesOperationPopWindow
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil

/**
 * 作品列表：一个用户的艺术区作品（或账单中的一条），点赞、收藏、付费下载、解锁提示词，
 * 自己的作品可开关评论与下载；更多菜单里删除、举报、不感兴趣
 */
class ProfileDetailListActivity : BaseMainActivity<ActivityProfileDetailListBinding, ProfileDetailListViewModel>() {

    private var mUserInfo = UserInfo()
    private val mAdapter = ProfileDetailAdapter()
    /** 正在操作的作品 */
    private var mClickPosition = 0

    override fun getLayoutId(): Int = R.layout.activity_profile_detail_list

    override fun initView() {
        mUserInfo = intent.getSerializableExtra("UserInfo") as UserInfo? ?: UserInfo()
        // Cleared again in onDestroy.
        DataCache.currProfileUserId = mUserInfo.user_id
        dataBinding.tvTitle.text = mUserInfo.nickname ?: ""
        dataBinding.rvBody.layoutManager = LinearLayoutManager(this)
        dataBinding.rvBody.adapter = mAdapter
        // Only these view ids reach the child click listener.
        mAdapter.addChildClickViewIds(
            R.id.tv_like, R.id.tv_collect, R.id.tv_download, R.id.tv_unlock,
            R.id.tv_comment_switch, R.id.tv_download_switch, R.id.iv_more
        )
        mAdapter.setOnItemChildClickListener { _, view, position ->
            mClickPosition = position
            onAction(view.id, mAdapter.getItem(position))
        }
        viewModel.artZonesInfo.observe(this) {
            mAdapter.setList(it?.list)
            showEmpty()
            // Runs on every emission, so each reload scrolls back to the passed position; an
            // out-of-range position is skipped.
            val position = intent.getIntExtra("position", 0)
            if (position < mAdapter.itemCount) dataBinding.rvBody.scrollToPosition(position)
        }
        // In single-post mode the empty list takes the post as its only item; otherwise the
        // matching post is replaced.
        viewModel.artZonesDetailsInfo.observe(this) { it?.let { if (mAdapter.data.isEmpty()) { mAdapter.setList(listOf(it)); showEmpty() } else update(it) } }
        viewModel.artZonesChildInfo.observe(this) { it?.let { update(it); toast(getString(R.string.saz_downloaded)) } }
        viewModel.artZonesLikeCollectInfo.observe(this) { it?.let { update(it) } }
        viewModel.isTurn.observe(this) {
            // Re-fetches the clicked post; the reply comes back through artZonesDetailsInfo and is
            // merged by update.
            if (it) viewModel.getArtZonesInfo(mAdapter.getItem(mClickPosition).id ?: "")
        }
        viewModel.isDeleted.observe(this) {
            if (it) {
                // Removes the row stored at click time.
                mAdapter.removeAt(mClickPosition)
                showEmpty()
                EventBusUtil.sendEvent(MessageEvent("changeArtZone"))
            }
        }
        if (intent.getBooleanExtra("isHasPostsList", false)) {
            viewModel.getArtZonesFilterList("1", "", mUserInfo.user_id ?: "")
        } else {
            viewModel.getArtZonesInfo(intent.getStringExtra("ArtZoneId") ?: "")
        }
    }

    private fun onAction(id: Int, item: ArtZonesInfo.ListBean) {
        val postId = item.id ?: ""
        when (id) {
            // Each toggle sends "0" when the status is 1 and "1" for any other value; collect and
            // both switches follow the same pattern.
            R.id.tv_like -> viewModel.likeArtZonesList(PostLikeImageZoneInfo(postId, if (item.like_status == 1) "0" else "1"))
            R.id.tv_collect -> viewModel.collectArtZonesList(PostLikeImageZoneInfo(postId, if (item.collect_status == 1) "0" else "1"))
            // The second argument is true only when download_status is 0 and the post is not the
            // user's own.
            R.id.tv_download -> viewModel.downloadArtZonesImage(
                PostDeleteQuestionInfo(postId), item.download_status == 0 && !isOwn(item)
            )
            R.id.tv_unlock -> viewModel.unlockPrompts(PostDeleteQuestionInfo(postId))
            R.id.tv_comment_switch -> viewModel.openArtZonesComment(PostOpenArtZoneCommentInfo(postId, if (item.comment_open == 1) "0" else "1"))
            R.id.tv_download_switch -> viewModel.openArtZonesDownload(PostOpenArtZoneDownloadInfo(postId, if (item.download_open == 1) "0" else "1"))
            R.id.iv_more -> showMore(item)
        }
    }

    /** 更多菜单：自己的作品可删除，别人的可举报或不感兴趣 */
    private fun showMore(item: ArtZonesInfo.ListBean) {
        // Own posts get one "delete" entry; other posts get "report" and "interested".
        val list = if (isOwn(item)) arrayListOf(SimpleInfo("delete", getString(R.string.saz_delete), 0))
        else arrayListOf(SimpleInfo("report", getString(R.string.saz_report), 0), SimpleInfo("interested", getString(R.string.saz_not_interested), 0))
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .atView(dataBinding.rvBody.layoutManager?.findViewByPosition(mClickPosition) ?: dataBinding.rvBody)
            .asCustom(NoShadowZonesOperationPopWindow(this, list, 0, 0, OnSelectListener { _, key ->
                viewModel.deleteType = key
                if (key == "report") {
                    // A report first asks for a reason, which is sent as the third field; the
                    // other keys send "".
                    XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(InputAppealReasonPopup(this, OnInputConfirmListener {
                        viewModel.deletedArtZonesImage(PostDeleteArtZoneInfo(item.id ?: "", key, it))
                    })).show()
                } else {
                    viewModel.deletedArtZonesImage(PostDeleteArtZoneInfo(item.id ?: "", key, ""))
                }
            })).show()
    }

    /**
     * If both ids are null this is also true.
     */
    private fun isOwn(item: ArtZonesInfo.ListBean) = item.user_id == DataCache.cacheUserInfo.value?.user_id

    /** 用服务器返回的作品替换列表中同一个作品 */
    private fun update(info: ArtZonesInfo.ListBean) {
        // Posts are matched by id; a reply with no match is ignored.
        val index = mAdapter.data.indexOfFirst { it.id == info.id }
        if (index >= 0) mAdapter.setData(index, info)
    }

    private fun showEmpty() {
        if (mAdapter.data.isEmpty()) dataBinding.tvNoPosts.makeVisible() else dataBinding.tvNoPosts.makeGone()
    }

    override fun initClick() {
        super.initClick()
        dataBinding.tvBack.throttleClicks { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        DataCache.currProfileUserId = null
    }
}
