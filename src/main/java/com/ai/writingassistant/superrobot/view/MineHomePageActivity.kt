/*
 * Shows a user's profile passed as "UserInfo", hides the follow and block row on the user's own
 * profile, and lists that user's art zone posts in a two-column grid through
 * ProfileDetailListViewModel. Follow and block taps call the view model. Its followerStatus and
 * blockStatus replies come back with negative values ignored, and they update the local mUserInfo
 * and the labels. A block change or a "changeArtZone" event reloads the posts, and tapping a post
 * opens ProfileDetailListActivity at that position.
 */
package com.ai.writingassistant.superrobot.view

import androidx.recyclerview.widget.GridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.MineHomePostAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityMineHomePageBinding
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.ai.writingassistant.superrobot.model.post.PostBlockUserInfo
import com.ai.writingassistant.superrobot.model.post.PostFollowOthersInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.viewmodel.ProfileDetailListViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.BlockUserPopWindow
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.Internals

/**
 * 用户主页：昵称、ID、关注与拉黑，用户的艺术区作品（ProfileDetailListViewModel），粉丝与关注列表入口
 */
class MineHomePageActivity : BaseMainActivity<ActivityMineHomePageBinding, ProfileDetailListViewModel>() {

    /**
     * Replaced in initView; follow_status is then changed locally as the server replies.
     */
    private var mUserInfo = UserInfo()
    /**
     * Starts false whatever the real state is; only a blockStatus reply changes it.
     */
    private var mIsBlocked = false
    private val mAdapter = MineHomePostAdapter()

    override fun getLayoutId(): Int = R.layout.activity_mine_home_page

    /**
     * Computed on each read; if both ids are null it is also true.
     */
    private val isMine get() = mUserInfo.user_id == DataCache.cacheUserInfo.value?.user_id

    override fun initView() {
        mUserInfo = intent.getSerializableExtra("UserInfo") as UserInfo? ?: UserInfo()
        dataBinding.tvName.text = mUserInfo.nickname ?: ""
        dataBinding.tvUserId.text = getString(R.string.saz_user_id, mUserInfo.user_id ?: "")
        dataBinding.tvFollowers.text = getString(R.string.saz_followers)
        dataBinding.tvFollowing.text = getString(R.string.saz_following)
        if (isMine) dataBinding.llOwner.makeGone() else dataBinding.llOwner.makeVisible()
        showFollow()
        dataBinding.rvBody.layoutManager = GridLayoutManager(this, 2)
        dataBinding.rvBody.adapter = mAdapter
        // 点作品进入作品列表，从这一条开始
        mAdapter.setOnItemClickListener { _, _, position ->
            Internals.internalStartActivity(
                this, ProfileDetailListActivity::class.java, arrayOf(
                    "UserInfo" to mUserInfo,
                    "fromMine" to isMine,
                    "isHasPostsList" to true,
                    "position" to position,
                    "ArtZoneId" to mAdapter.getItem(position).id
                )
            )
        }
        viewModel.artZonesInfo.observe(this) {
            mAdapter.setList(it?.list)
            // This is checked on the adapter's data after setList, so a null list also shows the
            // empty hint.
            if (mAdapter.data.isEmpty()) dataBinding.tvNoPosts.makeVisible() else dataBinding.tvNoPosts.makeGone()
        }
        viewModel.followerStatus.observe(this) {
            // A negative value carries no new status and is skipped.
            if (it >= 0) {
                mUserInfo.follow_status = it
                showFollow()
            }
        }
        viewModel.blockStatus.observe(this) {
            if (it >= 0) {
                // Any non-zero status counts as blocked.
                mIsBlocked = it != 0
                dataBinding.tvBlock.text = getString(if (mIsBlocked) R.string.saz_unblock else R.string.saz_block)
                // 拉黑后双方的关注都被解除
                if (mIsBlocked) mUserInfo.follow_status = 0
                showFollow()
                // Posts are reloaded after every block change.
                loadPosts()
            }
        }
        loadPosts()
    }

    /**
     * This is the same request ProfileDetailListActivity makes in list mode, so positions passed
     * between the two screens refer to the same order.
     */
    private fun loadPosts() = viewModel.getArtZonesFilterList("1", "", mUserInfo.user_id ?: "")

    private fun showFollow() {
        // Any positive status counts as following.
        dataBinding.tvFollow.text = getString(if (mUserInfo.follow_status > 0) R.string.saz_following else R.string.saz_follow)
    }

    override fun initClick() {
        super.initClick()
        dataBinding.tvBack.throttleClicks { finish() }
        dataBinding.tvFollowers.throttleClicks { openFollowList("followers") }
        dataBinding.tvFollowing.throttleClicks { openFollowList("following") }
        dataBinding.tvFollow.throttleClicks {
            // Sends 0 to unfollow when following, and 1 otherwise.
            viewModel.followOthers(PostFollowOthersInfo(mUserInfo.user_id ?: "", if (mUserInfo.follow_status > 0) 0 else 1))
        }
        dataBinding.tvBlock.throttleClicks {
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(
                    BlockUserPopWindow(this, OnConfirmListener {
                        // Sends "0" to unblock or "1" to block; the popup is told the current
                        // state as 1 or 0.
                        viewModel.blockUser(PostBlockUserInfo(mUserInfo.user_id ?: "", if (mIsBlocked) "0" else "1"))
                    }, null, mUserInfo, if (mIsBlocked) 1 else 0)
                ).show()
        }
    }

    /**
     * type is "followers" or "following".
     */
    private fun openFollowList(type: String) = Internals.internalStartActivity(
        this, FollowFansActivity::class.java, arrayOf("userId" to (mUserInfo.user_id ?: ""), "type" to type)
    )

    override fun isRegisterEventBus(): Boolean = true

    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        // 作品被删除、隐藏或在列表页中变化后刷新
        if (event.code == "changeArtZone") loadPosts()
    }
}
