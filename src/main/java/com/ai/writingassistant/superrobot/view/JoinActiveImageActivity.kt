/*
 * Shows a contest's image entries in a two-column grid, lets the user open or vote for an entry,
 * and shows a day, hour, minute and second countdown. initView starts the header animation, wires
 * the adapter's click callback and registers observers, then asks the view model for the list
 * filtered by the intent's query. The activeImageList observer fills the background, the list or
 * empty state and the countdown, and starts the application timer. A vote goes from a confirmation
 * popup, to a loading popup, to voteActiveImage, and its result reloads the list. Pull-to-refresh
 * and a "VoteSuccess" event bus message also reload it.
 */
package com.ai.writingassistant.superrobot.view

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.JoinActiveImageAdapter
import com.ai.writingassistant.superrobot.base.AIApplication
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityJoinActiveImageBinding
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.toAllLong
import com.ai.writingassistant.superrobot.viewmodel.JoinActiveImageViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.LoadingPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.statusBar
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.Internals
import com.selvenor.utils.TimeUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.bumptech.glide.request.RequestOptions
import org.libpag.PAGFile

class JoinActiveImageActivity :
    BaseMainActivity<ActivityJoinActiveImageBinding, JoinActiveImageViewModel>() {

    private lateinit var mAdapter: JoinActiveImageAdapter
    /**
     * Created on the first confirmed vote and reused for later votes. Both vote outcomes dismiss
     * it.
     */
    private var loadingPop: LoadingPopWindow? = null
    /**
     * Comes from the "query" intent extra, or is empty if that extra is absent. It is sent
     * unchanged with every list request.
     */
    private var query = ""
    /**
     * The last adapter position the user tapped, or -1 before any tap. The vote-result observer
     * reads it to log the entry id.
     */
    private var mClickPosition = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_join_active_image
    }

    override fun initView() {
        statusBar(R.color.gray_page_bg, false)
        query = intent.getStringExtra("query") ?: ""
        dataBinding.apply {
            pagView.setComposition(PAGFile.Load(assets, "refresh_pag.pag"))
            // A repeat count of 0 makes the PAG animation loop for as long as the view plays.
            pagView.setRepeatCount(0)
            pagView.play()
        }
        DataCache.cacheUserTime.observe(
            this
        ) {
            // Each of the first four entries must have at least two characters, because each one
            // is split into a tens digit and a units digit; for example "07" shows "0" and "7".
            TimeUtils.secondChangeTime(it.toAllLong()).let { list ->
                dataBinding.apply {
                    tvDayTens.text = list[0].substring(0, 1)
                    tvDayUnits.text = list[0].substring(1, 2)
                    tvHourTens.text = list[1].substring(0, 1)
                    tvHourUnits.text = list[1].substring(1, 2)
                    tvMinuteTens.text = list[2].substring(0, 1)
                    tvMinuteUnits.text = list[2].substring(1, 2)
                    tvSecondTens.text = list[3].substring(0, 1)
                    tvSecondUnits.text = list[3].substring(1, 2)
                }
            }
            // When the cached time reaches zero or less, every row is redrawn with isVoted set,
            // the same state used when the server's countdown has run out.
            if (it.toAllLong() <= 0L) {
                mAdapter.isVoted = true
                mAdapter.notifyDataSetChanged()
            }
        }
        // Two columns scrolling vertically, so items of different heights pack into a staggered
        // layout.
        dataBinding.rvBody.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        dataBinding.rvBody.removeAllAnimation()
        // The position is saved before branching, so later callbacks know which entry was tapped.
        mAdapter = JoinActiveImageAdapter { _, v, position ->
            mClickPosition = position
            when (v.id) {
                R.id.tv_see -> {
                    // The detail screen gets the item, its position and the current isVoted flag.
                    mAdapter.getItem(mClickPosition).let {
                        Internals.internalStartActivity(
                            this,
                            VoteActiveImageActivity::class.java,
                            arrayOf(
                                Pair("info", it),
                                Pair("position", mClickPosition),
                                Pair("isVoted", mAdapter.isVoted)
                            )
                        )
                    }
                }
                R.id.tv_vote -> {
                    // The user can't close the prompt by tapping outside it or pressing back; it
                    // closes only through its own buttons, and it is destroyed on dismiss.
                    XPopup.Builder(this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .setPopupCallback(
                            object : SimpleCallback() {
                                override fun onDismiss(popupView: BasePopupView?) {
                                }

                                override fun onShow(popupView: BasePopupView?) {
                                    super.onShow(popupView)
                                }
                            }
                        )
                        .asCustom(
                            NotifyPopWindow(
                                this,
                                "Each user just have one chance to vote, please make sure you have selected the favorite art work",
                                OnConfirmListener {
                                    if (loadingPop == null) {
                                        loadingPop = XPopup.Builder(this@JoinActiveImageActivity)
                                            .dismissOnBackPressed(false)
                                            .dismissOnTouchOutside(false)
                                            .hasShadowBg(false)
                                            .isLightNavigationBar(true)
                                            .asCustom(
                                                LoadingPopWindow(
                                                    this@JoinActiveImageActivity, ""
                                                )
                                            ) as LoadingPopWindow
                                    }
                                    // The loading popup stays up until the activeImageInfo
                                    // observer dismisses it.
                                    loadingPop?.show()
                                    // This call uses the lambda's own position rather than the
                                    // shared field.
                                    viewModel.voteActiveImage(mAdapter.getItem(position).id.toString())
                                },
                                R.mipmap.notify_join_active,
                                "",
                                true,
                                StringUtils.getString(R.string.confirm_string)
                            )
                        ).show()
                }
            }
        }
        dataBinding.rvBody.adapter = mAdapter
        // Makes the first load. Later reloads come from votes, pull-to-refresh and the event bus.
        viewModel.getActiveImageList(query)
        viewModel.activeImageList.observe(this) {
            // A null result skips every UI update, but the refresh indicator below is still
            // stopped.
            it?.let { info ->
                Glide.with(this@JoinActiveImageActivity).asDrawable().load(info.img ?: "")
                    .apply(RequestOptions().placeholder(R.mipmap.active_image_placeholder).dontAnimate())
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            // The loaded image replaces the background drawable. The placeholder
                            // option applies only while loading.
                            dataBinding.viewBg.background = resource
                        }
                    })
                // An expired countdown forces the voted state whatever vote_status says. Otherwise
                // the server's vote_status is used, and the setNewInstance call below redraws the
                // rows.
                if (info.countdown <= 0) {
                    mAdapter.isVoted = true
                    mAdapter.notifyDataSetChanged()
                } else {
                    mAdapter.isVoted = info.vote_status
                }
                // A null or empty list hides the grid and shows the no-data layout instead.
                if (!info.list.isNullOrEmpty()) {
                    mAdapter.setNewInstance(info.list)
                    dataBinding.llNoData.makeGone()
                    dataBinding.rvBody.makeVisible()
                } else {
                    dataBinding.llNoData.makeVisible()
                    dataBinding.rvBody.makeGone()
                }
                // The same digit split as the cached-time observer, here applied to the server's
                // countdown.
                TimeUtils.secondChangeTime(info.countdown).let { list ->
                    dataBinding.apply {
                        tvDayTens.text = list[0].substring(0, 1)
                        tvDayUnits.text = list[0].substring(1, 2)
                        tvHourTens.text = list[1].substring(0, 1)
                        tvHourUnits.text = list[1].substring(1, 2)
                        tvMinuteTens.text = list[2].substring(0, 1)
                        tvMinuteUnits.text = list[2].substring(1, 2)
                        tvSecondTens.text = list[3].substring(0, 1)
                        tvSecondUnits.text = list[3].substring(1, 2)
                    }
                    // Starts the application-level timer from the server countdown, tied to this
                    // activity.
                    AIApplication.getInstance().startTime(info.countdown, this@JoinActiveImageActivity)
                }
                // The countdown row appears only after the first non-null result arrives.
                dataBinding.llTimeRoot.makeVisible()
            }
            // Runs for null results too, so the pull-to-refresh spinner never stays open.
            dataBinding.refreshLayout.finishRefresh()
        }
        viewModel.activeImageInfo.observe(this) {
            // A non-null result counts as a successful vote. The tapped entry's id is logged as an
            // analytics event, a toast is shown and the list is reloaded.
            if (null != it) {
                ThinkUtil.postThink(
                    "android_artszone_contest_voted",
                    "vote_num_android" to mAdapter.getItem(mClickPosition).id.toString()
                )
                StringUtils.getString(R.string.vote_successfully_string).toast()
                viewModel.getActiveImageList(query)
                // Plays only the refresh animation without firing the refresh listener. The list
                // observer's finishRefresh ends the animation.
                dataBinding.refreshLayout.autoRefreshAnimationOnly()
            }
            // Dismissed whether the vote returned data or not, so the blocking loader is always
            // closed.
            loadingPop?.dismiss()
        }
        dataBinding.refreshLayout.setOnRefreshListener {
            // Posting the call delays the request until the layout's message queue runs.
            it.layout.post {
                viewModel.getActiveImageList(query)
            }
        }
        dataBinding.cardFinish.throttleClicks {
            finish()
        }
    }

    /**
     * Subscribes this activity to the event bus so that receiveEvent is called.
     */
    override fun isRegisterEventBus(): Boolean = true

    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            "VoteSuccess" -> {
                // A "VoteSuccess" event reloads the list with the same query so the vote state
                // stays current.
                viewModel.getActiveImageList(query)
            }
        }
    }
}
