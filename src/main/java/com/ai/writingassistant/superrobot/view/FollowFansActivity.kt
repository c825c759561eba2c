/*
 * Shows one user's followers and following as two tabs that share a single RecyclerView adapter,
 * with keyword search, sorting and paged loading through a pull-to-refresh layout. A tab click,
 * pull-to-refresh, load-more or search first sets the fields isRefresh, mCurrQuest and the
 * per-list cursor, then asks the view model for a page. The two list observers read those fields
 * when the response arrives to decide whether to replace or append rows and which tab's rows to
 * update. Follow, notification and remove actions record the tapped row in mClickPosition, and the
 * result observers use it to patch that row and copy the new follow state into the other tab's
 * cached list.
 */
package com.ai.writingassistant.superrobot.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.FollowersAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityFollowFansBinding
import com.ai.writingassistant.superrobot.model.main.FollowerInfo
import com.ai.writingassistant.superrobot.model.main.SimpleInfo
import com.ai.writingassistant.superrobot.model.post.PostDeleteFansInfo
import com.ai.writingassistant.superrobot.model.post.PostFollowOthersInfo
import com.ai.writingassistant.superrobot.model.post.PostOthersNotificationInfo
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.viewmodel.FollowFansViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.ManageOtherNotifyPopup
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.ZonesOperationPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.ChoiceSearchSortPopupWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.statusBar
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ColorUtils
import com.scwang.smart.refresh.footer.ClassicsFooter

import com.lxj.xpopup.XPopup

import com.lxj.xpopup.interfaces.OnConfirmListener

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import org.libpag.PAGFile

/**
 * @desc：关注与粉丝列表
 */
class FollowFansActivity : BaseMainActivity<ActivityFollowFansBinding, FollowFansViewModel>() {
    /**
     * Tab titles; the click handler maps index 0 to the followers list and index 1 to the
     * following list.
     */
    private val mTabDataList: MutableList<String> =
        mutableListOf("Followers", "Following")
    /**
     * Either "userID" or "userName"; the search-type popup replaces it, and every request uses it
     * to choose which query argument gets the search box text.
     */
    var mSearchType = "userName"
    /**
     * Sort value passed only with following-list requests; the sort popup replaces it with the
     * type it reports.
     */
    var mSort = "desc"
    /**
     * Set by a search and cleared by the first empty replace-mode response that follows, which
     * shows the "No user matched" toast; a non-empty result leaves it set.
     */
    var isSearch = false
    /**
     * This flag is shared by both lists. True means the next response replaces
     * the adapter rows, and false means it appends them. It is set before every request and read
     * when the response arrives.
     */
    private var isRefresh = true
    /**
     * Cached rows for the followers tab, restored into the adapter when that tab is clicked again;
     * emptiness here means the tab must load from the first page.
     */
    private var mFollowersList: MutableList<FollowerInfo> = ArrayList()
    /**
     * Cached rows for the following tab, handled the same way as the followers cache.
     */
    private var mFollowingList: MutableList<FollowerInfo> = ArrayList()
    /**
     * Paging cursor for followers: "0" asks for the first page, and load-more sets it to the id of
     * the last row shown.
     */
    private var mFollowersId = "0"
    /**
     * Paging cursor for following; works like mFollowersId.
     */
    private var mFollowingId = "0"
    lateinit var mAdapter: FollowersAdapter
    /**
     * Adapter index of the last tapped row; the follow, notification and delete observers all
     * patch the row at this index.
     */
    private var mClickPosition = 0
    private var mUserId = ""
    private var mType = "" //followers 、following
    private var FOLLOWERS = "followers"
    private var FOLLOWING = "following"
    /**
     * Names the list the latest request was for; each list observer updates the adapter only when
     * this matches its own list and otherwise just updates that list's cache.
     */
    private var mCurrQuest = FOLLOWERS
    /**
     * Set by a "changeFollow" event and consumed by the next click on the followers tab.
     */
    private var isNeedRefresh = false
    override fun getLayoutId() = R.layout.activity_follow_fans

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val binding = dataBinding

        statusBar(R.color.shape_white, true, R.color.shape_white)
        // Falls back to the cached signed-in user's id when no "userId" extra is passed, and to ""
        // when neither exists.
        mUserId =
            intent.getStringExtra("userId") ?: DataCache.cacheUserInfo.value?.user_id
                    ?: ""
        // Any value other than "followers" opens the following tab, because the start-up branch
        // below tests only for FOLLOWERS.
        mType = intent.getStringExtra("type") ?: FOLLOWERS
        // The view model receives the owner id before any list request is made.
        viewModel.ownerId = mUserId

        binding.titleToolbar.apply {
            this.imgClose.setImageResource(R.mipmap.base_ic_curu_close)

        }

        // Loading animation from assets; in libpag a repeat count of 0 loops it without end.
        val page = PAGFile.Load(assets, "refresh_pag.pag")
        binding.pagView.setComposition(page)
        binding.pagView.setRepeatCount(0)
        binding.pagView.play()

        // One click handler serves every row button; it stores the position first so the status
        // observers later update the same row.
        mAdapter = FollowersAdapter { adapter, view, position ->
            this.mClickPosition = position
            when (view.id) {
                R.id.rl_more -> {//设置提醒
                    // Opens the notification popup with the row's current setting; the chosen
                    // value is sent as an Int for that row's user.
                    XPopup.Builder(this)
                        .dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .isLightNavigationBar(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(
                            ManageOtherNotifyPopup(this, status = mAdapter.getItem(mClickPosition).notification) {
                                viewModel.changeOthersNotification(
                                    PostOthersNotificationInfo(
                                        mAdapter.getItem(position).user_info?.user_id ?: "",
                                        it.toInt()
                                    )
                                )
                            }
                        ).show()
                }
                // Follow button: a follow_status of 2 sends 0 and any other status sends 1, and
                // the analytics event is chosen by the same test.
                R.id.ll_follow -> {
                    //取消关注或关注
                    if (mAdapter.getItem(mClickPosition).follow_status == 2 ) {
                        ThinkUtil.postThink(
                            "android_artszone_following",
                            "source_following_android" to if (mType == FOLLOWERS) "Followers list" else "following list"
                        )
                    }else{
                        ThinkUtil.postThink(
                            "android_artszone_follow",
                            "source_follow_android" to if (mType == FOLLOWERS) "Followers list" else "following list"
                        )
                    }
                    // A missing user_info sends an empty user id; the reply arrives through
                    // followerStatus.
                    viewModel.followOthers(
                        PostFollowOthersInfo(
                            mAdapter.getItem(mClickPosition).user_info?.user_id ?: "",
                            if (mAdapter.getItem(mClickPosition).follow_status == 2) 0 else 1
                        )
                    )
                }
                // The commit button toggles follow state on the following tab but removes the
                // follower on the followers tab.
                R.id.card_commit -> {
                    // On this tab the test is the reverse of the follow button: status 0 sends 1,
                    // and any other status sends 0.
                    if (mType == FOLLOWING) {
                        //取消关注或关注
                        if (mAdapter.getItem(mClickPosition).follow_status == 0) {
                            ThinkUtil.postThink(
                                "android_artszone_follow",
                                "source_follow_android" to if (mType == FOLLOWERS) "Followers list" else "following list"
                            )
                        }else{
                            ThinkUtil.postThink(
                                "android_artszone_following",
                                "source_following_android" to if (mType == FOLLOWERS) "Followers list" else "following list"
                            )
                        }
                        viewModel.followOthers(
                            PostFollowOthersInfo(
                                mAdapter.getItem(mClickPosition).user_info?.user_id ?: "",
                                if (mAdapter.getItem(mClickPosition).follow_status == 0) 1 else 0
                            )
                        )
                    } else if (mType == FOLLOWERS) {
                        // Removing a follower needs confirmation; the dialog cannot be dismissed
                        // by back or an outside touch, only through its buttons.
                        ThinkUtil.postThink("android_artszone_follwerslist_remove")
                        XPopup.Builder(this)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(
                                NotifyPopWindow(
                                    this,
                                    "Please confirm you want to remove ${mAdapter.getItem(mClickPosition).user_info?.nickname} from your Followers list, you also will be removed from ${mAdapter.getItem(mClickPosition).user_info?.nickname}\u2018s following list.",
                                    OnConfirmListener {
                                        // The deletion result comes back through isDeleteSuccess,
                                        // which removes the row at mClickPosition.
                                        ThinkUtil.postThink("android_artszone_follwerslist_remove_confirm")
                                        //删除粉丝
                                        viewModel.deleteFans(
                                            PostDeleteFansInfo(
                                                mAdapter.getItem(position).user_info?.user_id ?: ""
                                            )
                                        )
                                    },
                                    0,
                                    title = "Remove Follower？",
                                    isSingle = true,
                                    mStrRight = StringUtils.getString(R.string.confirm_string)

                                )
                            ).show()
                    }
                }
            }
        }
        // Item animations are removed from the list, so row changes redraw in place.
        binding.rvBody.layoutManager = LinearLayoutManager(this)
        binding.rvBody.removeAllAnimation()
        binding.rvBody.adapter = mAdapter
        // Adjust mode spreads the two tab titles evenly across the indicator's width.
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTabDataList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                // Sizes are converted from pt to pixels so the line scales with the screen
                // adaptation.
                indicator.lineHeight = AdaptScreenUtils.pt2Px(4F).toFloat()
                indicator.lineWidth = AdaptScreenUtils.pt2Px(32F).toFloat()
                indicator.roundRadius = AdaptScreenUtils.pt2Px(2F).toFloat()
                indicator.mode = 1
                indicator.setColors(ColorUtils.getColor(R.color.tab_indicator_start), ColorUtils.getColor(R.color.tab_indicator_end))
                // the tabs show their own selection image instead of an indicator
                return null
            }

            // Each tab is a custom layout with an icon, a title and a divider; selection changes
            // only the title style and the icon.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val customLayout: View =
                    LayoutInflater.from(context).inflate(R.layout.custom_layout_homepage_tab, null)
                val ivIcon = customLayout.findViewById<ImageView>(R.id.ivIcon)
                val tvTitle = customLayout.findViewById<TextView>(R.id.tvTitle)
                val viewLine = customLayout.findViewById<View>(R.id.viewLine)
                tvTitle.text = mTabDataList[index]
                // The divider is hidden on the last tab, so one divider sits between the two
                // titles.
                if (index == mTabDataList.size - 1) {
                    viewLine.makeGone()
                } else {
                    viewLine.makeVisible()
                }
                commonPagerTitleView.setContentView(customLayout)
                commonPagerTitleView.onPagerTitleChangeListener = object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}
                    // Selected look: bold 16pt blue title with the icon shown.
                    override fun onSelected(index: Int, totalCount: Int) {
                        tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PT, 16F)
                        tvTitle.setTextColorRes(R.color.shape_blue_main)
                        ivIcon.makeVisible()
                    }

                    // Deselected look: bold 14pt grey title with the icon hidden; only size,
                    // colour and icon differ from the selected state.
                    override fun onDeselected(index: Int, totalCount: Int) {
                        tvTitle.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14F)
                        tvTitle.setTextColorRes(R.color.shape_sub_title_color)
                        ivIcon.makeGone()
                    }
                }
                // The indicator is driven by hand here: the click tells it which tab is selected,
                // then swaps the adapter contents to that tab's list.
                commonPagerTitleView.setOnClickListener { v ->

                    binding.magicIndicator.onPageSelected(index)
                    // Both branches set mType and mCurrQuest before any request, so the observers
                    // route the response to the newly shown list.
                    when (index) {
                        0 -> {
                            ThinkUtil.postThink("android_artszone_follwerslist")
                            mType = FOLLOWERS
                            mAdapter.type = FOLLOWERS
                            binding.rlSort.makeGone()
                            mCurrQuest = FOLLOWERS
                            // Any running refresh animation is stopped at once, so a response for
                            // the other tab is not shown as this tab's refresh.
                            binding.smartRefreshLayout.finishRefresh(0)
                            // An empty cache means the tab was never loaded, or it came back
                            // empty: the rows are cleared and the first page is requested in
                            // replace mode.
                            if (mFollowersList.isEmpty()) {
                                mAdapter.setNewInstance(null)
                                isRefresh = true
                                mCurrQuest = FOLLOWERS
                                mFollowersId = "0"
                                viewModel.getFollowersList(
                                    mFollowersId,
                                    if (mSearchType == "userID" && binding.etContent.text.toString()
                                            .toAllInt() > 0
                                    ) binding.etContent.text.toString() else "",
                                    "",
                                    if (mSearchType == "userName") binding.etContent.text.toString() else ""
                                )
                                // This plays the refresh animation without calling the refresh
                                // listener, so the request just made is not sent again.
                                binding.smartRefreshLayout.autoRefreshAnimationOnly()
                            } else {
                                binding.llNoData.makeGone()
                                binding.rvBody.makeVisible()
                                // The cached rows are shown with no request; load-more is turned
                                // on only if the view model reports more followers.
                                mAdapter.setNewInstance(mFollowersList)
                                if (viewModel.isHasMoreFollowers) {
                                    binding.smartRefreshLayout.setEnableLoadMore(true)
                                } else {
                                    binding.smartRefreshLayout.setEnableLoadMore(false)
                                }
                                // The flag is cleared before the request, so one event causes at
                                // most one reload. It reloads from cursor "0", as the rows it
                                // replaces start at the first page.
                                if (isNeedRefresh) {
                                    isNeedRefresh = false

                                    isRefresh = true
                                    mFollowersId = "0"
                                    viewModel.getFollowersList(
                                        mFollowersId,
                                        if (mSearchType == "userID" && binding.etContent.text
                                                .toString().toAllInt() > 0
                                        ) binding.etContent.text.toString() else "",
                                        "",
                                        if (mSearchType == "userName") binding.etContent.text.toString() else ""
                                    )

                                }
                            }
                        }

                        // Following tab: same flow as the followers tab, plus the sort button and
                        // mSort, and no isNeedRefresh reload.
                        1 -> {
                            ThinkUtil.postThink("android_artszone_follwinglist")
                            mType = FOLLOWING
                            mAdapter.type = FOLLOWING
                            binding.rlSort.makeVisible()
                            mCurrQuest = FOLLOWING
                            binding.smartRefreshLayout.finishRefresh(0)
                            if (mFollowingList.isEmpty()) {
                                mAdapter.setNewInstance(null)
                                isRefresh = true
                                mCurrQuest = FOLLOWING
                                mFollowingId = "0"
                                viewModel.getFollowingList(
                                    mFollowingId,
                                    if (mSearchType == "userID" && binding.etContent.text.toString()
                                            .toAllInt() > 0
                                    ) binding.etContent.text.toString() else "",
                                    mSort,
                                    if (mSearchType == "userName") binding.etContent.text.toString() else ""
                                )
                                // This only shows the refresh animation; the request above has
                                // already been made.
                                binding.smartRefreshLayout.autoRefreshAnimationOnly()
                            } else {
                                binding.llNoData.makeGone()
                                binding.rvBody.makeVisible()
                                // Cached following rows are restored without a new request, even
                                // after a "changeFollow" event.
                                mAdapter.setNewInstance(mFollowingList)
                                if (viewModel.isHasMoreFollowing) {
                                    binding.smartRefreshLayout.setEnableLoadMore(true)
                                } else {
                                    binding.smartRefreshLayout.setEnableLoadMore(false)
                                }
                            }
                        }
                    }
                }
                return commonPagerTitleView
            }
        }
        binding.magicIndicator.navigator = commonNavigator

        //判断进入的时候是以哪个tab进入
        if (mType == FOLLOWERS) {
            // First load for the start tab: isRefresh is still true and the cursor is "0", so the
            // response replaces the empty adapter.
            mCurrQuest = FOLLOWERS
            ThinkUtil.postThink("android_artszone_follwerslist")
            mAdapter.type = FOLLOWERS
            binding.magicIndicator.onPageSelected(0)
            binding.rlSort.makeGone()
            // The query arguments follow one rule in every request: the search text is sent as a
            // user id only when the search type is "userID" and its toAllInt value is above 0, and
            // as a name only when the type is "userName"; the third argument is "" for followers
            // and mSort for following.
            viewModel.getFollowersList(
                mFollowersId,
                if (mSearchType == "userID" && binding.etContent.text.toString().toAllInt() > 0) binding.etContent.text.toString() else "",
                "",
                if (mSearchType == "userName") binding.etContent.text.toString() else ""
            )
        } else {
            // mAdapter.type is set after the indicator selection here, before the request goes
            // out.
            mCurrQuest = FOLLOWING
            ThinkUtil.postThink("android_artszone_follwinglist")
            binding.magicIndicator.onPageSelected(1)
            binding.rlSort.makeVisible()
            mAdapter.type = FOLLOWING
            viewModel.getFollowingList(
                mFollowingId,
                if (mSearchType == "userID" && binding.etContent.text.toString().toAllInt() > 0) binding.etContent.text.toString() else "",
                mSort,
                if (mSearchType == "userName") binding.etContent.text.toString() else ""
            )
        }
        // This shows the refresh animation for the start-up request without calling the refresh
        // listener below.
        binding.smartRefreshLayout.autoRefreshAnimationOnly()
        // The classic footer shows load-more progress below the last row.
        binding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(this))
        // Pull-to-refresh, search and sort all land here: the current tab's cursor resets to "0"
        // and the response replaces the rows.
        binding.smartRefreshLayout.setOnRefreshListener {
            isRefresh = true
            if (mType == FOLLOWERS) {
                mCurrQuest = FOLLOWERS
                mFollowersId = "0"
                viewModel.getFollowersList(
                    mFollowersId,
                    if (mSearchType == "userID" && binding.etContent.text.toString().toAllInt() > 0) binding.etContent.text.toString() else "",
                    "",
                    if (mSearchType == "userName") binding.etContent.text.toString() else ""
                )
            } else {
                mCurrQuest = FOLLOWING
                mFollowingId = "0"
                viewModel.getFollowingList(
                    mFollowingId,
                    if (mSearchType == "userID" && binding.etContent.text.toString().toAllInt() > 0) binding.etContent.text.toString() else "",
                    mSort,
                    if (mSearchType == "userName") binding.etContent.text.toString() else ""
                )
            }
        }
        // Load-more sends the last row's id as the cursor; for example, a last row with id 57
        // requests the page after "57", and the response is appended.
        binding.smartRefreshLayout.setOnLoadMoreListener {
            isRefresh = false
            if (mType == FOLLOWERS) {
                mCurrQuest = FOLLOWERS
                // This reads the last adapter row, so it relies on load-more being enabled only
                // while the adapter holds rows.
                mFollowersId = mAdapter.getItem(mAdapter.itemCount - 1).id.toString()
                viewModel.getFollowersList(
                    mFollowersId,
                    if (mSearchType == "userID" && binding.etContent.text.toString().toAllInt() > 0) binding.etContent.text.toString() else "",
                    "",
                    if (mSearchType == "userName") binding.etContent.text.toString() else ""
                )
            } else {
                mCurrQuest = FOLLOWING
                mFollowingId = mAdapter.getItem(mAdapter.itemCount - 1).id.toString()
                viewModel.getFollowingList(
                    mFollowingId,
                    if (mSearchType == "userID" && binding.etContent.text.toString().toAllInt() > 0) binding.etContent.text.toString() else "",
                    mSort,
                    if (mSearchType == "userName") binding.etContent.text.toString() else ""
                )
            }
        }
        // Both refresh and load-more finish here first, whichever list this response is for, so
        // the layout's spinner always stops.
        viewModel.followerList.observe(this) {
            if (isRefresh) {
                binding.smartRefreshLayout.finishRefresh()
            } else {
                binding.smartRefreshLayout.finishLoadMore()
            }
            if (mCurrQuest == FOLLOWERS) {
                // A null or empty page counts as no data; in append mode it changes nothing, and
                // in replace mode it shows the empty view.
                val isFailure = it.isNullOrEmpty()
                if (!isFailure) {
                    binding.llNoData.makeGone()
                    binding.rvBody.makeVisible()

                    if (isRefresh) {
                        mAdapter.setNewInstance(it)
                    } else {
                        mAdapter.addData(it)
                    }
                } else {
                    if (isRefresh) {
                        if (isSearch){
                            isSearch = false
                            toast("No user matched")
                        }
                        binding.llNoData.makeVisible()
                        binding.rvBody.makeGone()
                    }
                }
                // The cache takes the list from the adapter's data property, so switching tabs can
                // restore exactly what was shown.
                mFollowersList = mAdapter.data
                // Load-more is updated only while the followers tab is showing, so a late response
                // does not change the other tab's footer.
                if (mType == FOLLOWERS) {
                    if (viewModel.isHasMoreFollowers) {
                        binding.smartRefreshLayout.setEnableLoadMore(true)
                    } else {
                        binding.smartRefreshLayout.setEnableLoadMore(false)
                    }
                }
            } else {
                // A response for the tab not showing only updates its cache, and the adapter is
                // left alone; an empty page leaves the cache untouched.
                if (!it.isNullOrEmpty()) {
                    if (isRefresh) {
                        mFollowersList.clear()
                        mFollowersList.addAll(it)
                    } else {
                        mFollowersList.addAll(it)
                    }
                }
            }

        }

        // Mirror of the followers observer for the following list; the two share isRefresh, so the
        // last request made decides replace or append for both.
        viewModel.followingList.observe(this) {
            if (isRefresh) {
                binding.smartRefreshLayout.finishRefresh()
            } else {
                binding.smartRefreshLayout.finishLoadMore()
            }

            // Only while this list is the current request target does the response reach the
            // adapter and the empty view.
            if (mCurrQuest == FOLLOWING) {
                val isFailure = it.isNullOrEmpty()
                if (!isFailure) {
                    binding.llNoData.makeGone()
                    binding.rvBody.makeVisible()
                    if (isRefresh) {
                        mAdapter.setNewInstance(it)
                    } else {
                        mAdapter.addData(it)
                    }
                } else {
                    if (isRefresh) {
                        if (isSearch){
                            isSearch = false
                            toast("No user matched")
                        }
                        binding.llNoData.makeVisible()
                        binding.rvBody.makeGone()
                    }
                }
                // The cache is synced with the adapter, and load-more follows the view model's
                // isHasMoreFollowing flag.
                mFollowingList = mAdapter.data
                if (viewModel.isHasMoreFollowing) {
                    binding.smartRefreshLayout.setEnableLoadMore(true)
                } else {
                    binding.smartRefreshLayout.setEnableLoadMore(false)
                }
            } else {
                // A background response for the following list updates only its cache, replacing
                // or appending by isRefresh.
                if (!it.isNullOrEmpty()) {
                    if (isRefresh) {
                        mFollowingList.clear()
                        mFollowingList.addAll(it)
                    } else {
                        mFollowingList.addAll(it)
                    }
                }
            }

        }
        // Values of 0 and above are written to the tapped row; negative values leave it as it was.
        viewModel.notificationStatus.observe(this) {
            if (it > -1) {
                mAdapter.getItem(mClickPosition).notification = it
                mAdapter.notifyItemChanged(mClickPosition)
            }

        }
        // The new follow status is applied to the tapped row, a toast reports 0 as unfollowed and
        // any other value as followed, then the status is copied into the other tab's cache.
        viewModel.followerStatus.observe(this) {
            if (it > -1) {
                mAdapter.getItem(mClickPosition).follow_status = it
                mAdapter.notifyItemChanged(mClickPosition)
                if (it == 0) {
                    toast("Unfollowed successfully")
                } else {
                    toast("Followed successfully")
                }
                // From the followers tab, the matching user in the following cache gets the new
                // status; if none is found, the tapped row object itself is put at the top of that
                // cache.
                if (mType == FOLLOWERS) {
                    var isHas = false
                    for (following in mFollowingList) {
                        if (following.user_info?.user_id == mAdapter.getItem(mClickPosition).user_info?.user_id) {
                            isHas = true
                            following.follow_status = it
                            break
                        }
                    }
                    // The inserted object is the same one the followers adapter holds, so later
                    // status changes on it show in both lists.
                    if (!isHas) mFollowingList.add(0, mAdapter.getItem(mClickPosition))
                } else {
                    // From the following tab, only an existing followers entry is updated; nothing
                    // is inserted.
                    for (follower in mFollowersList) {
                        if (follower.user_info?.user_id == mAdapter.getItem(mClickPosition).user_info?.user_id) {
                            // A status of 2 is copied as is, and any other value is stored as 1;
                            // for example, an unfollow result of 0 leaves that follower at 1.
                            follower.follow_status = if (it == 2) it else 1
                            break
                        }
                    }
                }
            }


        }
        // Only a true result removes the row at mClickPosition; false leaves the list unchanged.
        viewModel.isDeleteSuccess.observe(this) {
            if (it) {
                mAdapter.removeAt(mClickPosition)
                // The index resets to 0 after the removal, and a full redraw follows.
                mClickPosition = 0
                // The empty view then reflects whether any rows remain.
                mAdapter.notifyDataSetChanged()
                if (mAdapter.itemCount <= 0) {
                    binding.llNoData.makeVisible()
                    binding.rvBody.makeGone()
                } else {
                    binding.llNoData.makeGone()
                    binding.rvBody.makeVisible()
                }
            }
        }


    }

    /**
     * Wires the search box, sort, search-type and back buttons; both search paths end in
     * autoRefresh, which runs the refresh listener.
     */
    override fun initClick() {
        super.initClick()
        val binding = dataBinding
        // The listener returns true for every editor action, including ones other than search.
        binding.etContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {//相应搜索的动作
                //隐藏软键盘
                KeyboardUtils.hideSoftInput( binding.etContent)
                // In user-ID mode, text whose toAllInt value is not above 0 is rejected before any
                // request is made.
                if (mSearchType == "userID" && binding.etContent.text.toString().toAllInt() <= 0) {
                    toast("Invalid user ID")
                    return@setOnEditorActionListener true
                }

                // The rows are cleared and isSearch is set before the refresh, so an empty result
                // shows the "No user matched" toast.
                mAdapter.setNewInstance(null)
                isSearch = true
                // This runs the refresh listener, which sends the current text and search type for
                // the tab now showing.
                binding.smartRefreshLayout.autoRefresh()

            }
            true
        }

        // The throttled click closes the screen.
        binding.rlFinishBaseTitle.throttleClicks {
            finish()
        }
        // The sort button is visible only on the following tab; the new mSort takes effect through
        // the refresh it starts.
        binding.rlSort.throttleClicks {
            KeyboardUtils.hideSoftInput( binding.etContent)
            XPopup.Builder(this)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isLightNavigationBar(true)
                .isDestroyOnDismiss(true)
                .asCustom(
                    ChoiceSearchSortPopupWindow(this, mSort) { position, type ->
                        mSort = type
                        // This refresh resets the cursor to "0" and sends the new sort.
                        binding.smartRefreshLayout.autoRefresh()
                    }
                )
                .show()
        }
        // The search-type menu offers two entries; position 0 is "userID" and position 1 is
        // "userName".
        binding.llSearchType.throttleClicks {
            val dataList = arrayListOf(
                SimpleInfo("userID", "User ID", 0),
                SimpleInfo("userName", "User Name", 0)
            )
            XPopup.Builder(this)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .isDestroyOnDismiss(true)
                .atView(it)
                .shadowBgColor(Color.parseColor("#4D0B0C10"))
                .offsetX(-AdaptScreenUtils.pt2Px(16F))
                .offsetY(AdaptScreenUtils.pt2Px(8F))
                .asCustom(
                    ZonesOperationPopWindow(
                        this,
                        dataList,
                        1
                    )
                    { position, type ->
                        mSearchType = type
                        binding.etContent.setText("")
                        // The text is cleared on every change, so a name typed earlier is never
                        // sent as an id; the user-ID entry switches to a number keyboard.
                        if (position == 0) {
                            binding.etContent.inputType = InputType.TYPE_CLASS_NUMBER
                        } else {
                            binding.etContent.inputType = InputType.TYPE_CLASS_TEXT

                        }
                        // The label next to the box shows the chosen entry's value.
                        binding.tvSearchType.text = dataList[position].value
                    }
                )
                .show()
        }
        // Search button: same checks and flow as the keyboard search action.
        binding.rlSearch.throttleClicks {
            KeyboardUtils.hideSoftInput( binding.etContent)
            if (mSearchType == "userID" && binding.etContent.text.toString().toAllInt() <= 0) {
                toast("Invalid user ID")
                return@throttleClicks
            }
            mAdapter.setNewInstance(null)
            isSearch = true
            binding.smartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Registers this screen for the event bus, so receiveEvent gets called.
     */
    override fun isRegisterEventBus() = true

    /**
     * Only the "changeFollow" code is handled here; it marks the followers list for a reload on
     * the next followers tab click instead of reloading now.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        if (event.code == "changeFollow") {
            isNeedRefresh = true
        }
    }

    /**
     * On a touch down outside the focused EditText, the keyboard is hidden and the event still
     * goes through normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            val v = this.currentFocus
            if (isShouldHideInput(v, ev)) {
                val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                inputMethodManager?.hideSoftInputFromWindow(v?.windowToken, 0)  //收起键盘

            }
            // Touch down always goes through the superclass dispatch, after any keyboard hide.
            return super.dispatchTouchEvent(ev)
        }
        // Every other event goes straight to the window, falling back to onTouchEvent when no view
        // consumes it, without passing through the superclass dispatch.
        return if (window.superDispatchTouchEvent(ev)) {
            true
        } else onTouchEvent(ev)
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     *
     * @param v     输入框view
     * @param event 点击事件
     * @return 是否隐藏
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        // Only a focused EditText is tested; null or any other view never hides the keyboard.
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The bounds are strict, so a touch exactly on an edge counts as outside; for example,
            // a box at left 100 and width 200 has right 300, so x = 300 hides the keyboard.
            return if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                false
            } else {
                true
            }
        }
        return false
    }

}
