/*
 * Builds a tab with a four-row list whose taps open the face-merge, line-to-art, redraw and mirror
 * pages, plus header buttons and growth-gain animations. initView does all the wiring once. It
 * observes cached user info for the header and plays two PAG animations when a positive growth
 * gain arrives while the tab is shown. It also loads three remote configs through the view model.
 * Each config observer copies styles and mode lists into this fragment's fields, saves the config
 * as JSON through SPUtils and calls finishRefresh on l; row taps later pass those fields as
 * extras. onHiddenChanged and onResume ask the adapter to replay when the tab comes back.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.AbsListView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ArtLabFragmentAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentArtLabBinding
import com.ai.writingassistant.superrobot.model.MirrorConfigInfo
import com.ai.writingassistant.superrobot.model.main.OptionInfo
import com.ai.writingassistant.superrobot.model.main.RecommendImageInfo
import com.ai.writingassistant.superrobot.model.main.RedrawConfigInfo
import com.ai.writingassistant.superrobot.utils.CommonUtils
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.setUserTopLevelLogo
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.view.ChangeImagePatActivity
import com.ai.writingassistant.superrobot.view.ConvertImageMainActivity
import com.ai.writingassistant.superrobot.view.HeaderChangeActivity
import com.ai.writingassistant.superrobot.view.HistoryActivity
import com.ai.writingassistant.superrobot.view.LevelDetailsActivity
import com.ai.writingassistant.superrobot.view.LineToArtActivity
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.ArtLabFragmentViewModel
import com.selvenor.common.CommonData
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.HandlerController
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import org.libpag.PAGFile
import org.libpag.PAGFont
import org.libpag.PAGView

class ArtLabFragment :
    BaseMainFragment<FragmentArtLabBinding, ArtLabFragmentViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_art_lab
    /**
     * Latest redraw config, which stays null until reDrawConfigList emits a value, so a tap on row
     * 3 before then sends null as the info extra.
     */
    private var mRedrawInfo: RedrawConfigInfo? = null
    private var mLineInfo: MirrorConfigInfo? = null
    /**
     * Mirror styles from the last non-empty mirror config. The mirror row passes its first item
     * (or null) and the whole list. Its size also tells the mirror observer whether an earlier
     * load already filled it.
     */
    private var styleList: MutableList<MirrorConfigInfo.ConfigStyleBean> = mutableListOf()
    /**
     * Replaced only when a config brings a non-empty painting_style list, so an empty or missing
     * list keeps the previous styles.
     */
    private var lineStyleList: MutableList<RecommendImageInfo.StyleBean> = mutableListOf()
    private var isRelease = false

    /**
     * Order matters: dataAdapter and mManager are created before the config observers that use
     * them, and the click listener reads fields those observers fill later.
     */
    override fun initView() {
        // Runs on each user-info change. The coin text falls back to "0" when the user or coin is
        // null. Level and growth come from CommonData.GROWTHVALUE through toAllInt, not from the
        // emitted user.
        DataCache.cacheUserInfo.observe (this) {
            dataBinding.r.text = (DataCache.cacheUserInfo.value)?.coin ?: "0"
            setUserTopLevelLogo(dataBinding.b, CommonData.GROWTHVALUE?.level.toAllInt())
            // vip is compared with true, so null counts the same as false and hides c.
            if (it.vip == true) {
                dataBinding.c.makeVisible()
            } else {
                dataBinding.c.makeGone()
            }
            dataBinding.k.setLevel(CommonData.GROWTHVALUE?.level.toAllInt())
            dataBinding.k.setGrowthValue(CommonData.GROWTHVALUE?.growth_value.toAllInt())
            // Copies f's width onto o. On an early emission f may not be laid out yet and report
            // 0, which is why the global-layout listener below keeps the two widths matched
            // afterwards.
            val params = dataBinding.o.layoutParams as RelativeLayout.LayoutParams
            params.width = dataBinding.f.width
            dataBinding.o.layoutParams = params
            dataBinding.o.requestLayout()
            dataBinding.o.makeVisible()
        }
        dataBinding.f.viewTreeObserver.addOnGlobalLayoutListener {
            val params = dataBinding.o.layoutParams as RelativeLayout.LayoutParams
            // Only a changed width is set: setting the params asks for another layout pass.
            if (params.width != dataBinding.f.width) dataBinding.o.layoutParams = params.apply { width = dataBinding.f.width }
        }

        // The growth animation has two text layers. Layer 1 later gets the gained amount, and
        // layer 0 only gets the bold italic font here.
        val pagFile = PAGFile.Load(context?.assets, "growth_up_value.pag")
        val textData = pagFile.getTextData(1)
        val textData2 = pagFile.getTextData(0)

        val font = PAGFont.RegisterFont(context?.assets, "arial_bold_italic.ttf")

        textData.fontFamily = font.fontFamily
        textData.fontStyle = font.fontStyle

        textData2.fontFamily = font.fontFamily
        textData2.fontStyle = font.fontStyle

        // Only layer 0 is replaced now; layer 1 is replaced each time a gain arrives, after its
        // text is set.
        pagFile.replaceText(0, textData2)
        dataBinding.i.composition = pagFile
        dataBinding.i.setScaleMode(1)
        // A repeat count of 1 plays once, so onAnimationEnd fires and hides the view; the refresh
        // animation below uses 0, which loops.
        dataBinding.i.setRepeatCount(1)
        dataBinding.i.addListener(object : PAGView.PAGViewListener{
            override fun onAnimationStart(pagView: PAGView?) {
            }

            // Rewinds to 0 after stopping so the next gain plays from the start, then hides the
            // view until that gain.
            override fun onAnimationEnd(pagView: PAGView?) {
                dataBinding.i.stop()
                dataBinding.i.progress = 0.0
                dataBinding.i.makeGone()
            }

            override fun onAnimationCancel(pagView: PAGView?) {
            }

            override fun onAnimationRepeat(pagView: PAGView?) {
            }

            override fun onAnimationUpdate(pagView: PAGView?) {
            }
        })
        // The background animation follows the same play-once, rewind-and-hide pattern as the text
        // animation above, and both are started together.
        val pagFileBg = PAGFile.Load(context?.assets, "growth_up_bg_bmp.pag")
        dataBinding.g.composition = pagFileBg
        dataBinding.g.setScaleMode(1)
        dataBinding.g.setRepeatCount(1)
        dataBinding.g.addListener(object : PAGView.PAGViewListener{
            override fun onAnimationStart(pagView: PAGView?) {
            }

            override fun onAnimationEnd(pagView: PAGView?) {
                dataBinding.g.stop()
                dataBinding.g.progress = 0.0
                dataBinding.g.makeGone()
            }

            override fun onAnimationCancel(pagView: PAGView?) {
            }

            override fun onAnimationRepeat(pagView: PAGView?) {
            }

            override fun onAnimationUpdate(pagView: PAGView?) {
            }
        })

        // Plays only for a positive gain while the tab is not hidden. For example,
        // growth_value_now "15" shows "+15" and sends that value in the event, then resets the
        // field to "0" on the emitted object. A re-delivery of the same object therefore does not
        // replay, while a gain that arrives while hidden is kept on the object.
        CommonData.GROWTHVALUEM.observe(this) {
            if (it.growth_value_now.toAllInt() > 0) {
                if (!isHidden){
                    textData.text = "+${it.growth_value_now.toAllInt()}"
                    pagFile.replaceText(1, textData)
                    dataBinding.g.makeVisible()
                    dataBinding.i.makeVisible()
                    dataBinding.i.play()
                    dataBinding.g.play()
                    ThinkUtil.postThink("android_growthvalue", "android_num_growthvalue" to it.growth_value_now.toString())
                    it.growth_value_now = "0"

                }
            }
        }
        // One Gson instance serializes all three configs in the observers below.
        val gson = Gson()
        val refreshPagFile = PAGFile.Load(requireActivity().assets, "refresh_pag.pag")
        dataBinding.j.composition = refreshPagFile
        dataBinding.j.setRepeatCount(0)
        dataBinding.j.play()
        mManager = LinearLayoutManager(requireContext())
        dataBinding.q.layoutManager = mManager
        dataBinding.q.removeAllAnimation()
        dataBinding.q.setItemViewCacheSize(30)
        val dataAdapter = ArtLabFragmentAdapter()
        mArtLabFragmentAdapter = dataAdapter
        dataAdapter.setHasStableIds(true)
        dataBinding.q.adapter = dataAdapter
        // Taps are dropped unless CommonUtils.isNotFastClick returns true. Positions 1, 2 and 3
        // open face merge, line to art and redraw; position 0, the only other row added, opens the
        // mirror page. Extras hold whatever the observers stored so far, so a tap before a config
        // loads sends the empty defaults.
        dataAdapter.setOnItemClickListener { adapter, view, position ->
            if (CommonUtils.isNotFastClick()) {
                when (position) {
                    1 -> {
                        ThinkUtil.postThink("android_artlab_facemerge")
                        Internals.internalStartActivity(requireActivity(), HeaderChangeActivity::class.java)
                    }
                    2 -> {
                        ThinkUtil.postThink("android_artlab_linetoart")
                        Internals.internalStartActivity(
                            requireActivity(), LineToArtActivity::class.java,
                            "mode" to mLineModeInfo,
                            "styleList" to lineStyleList
                        )
                    }
                    3 -> {
                        ThinkUtil.postThink("android_artlab_redrawtoart")
                        Internals.internalStartActivity(
                            requireActivity(), ChangeImagePatActivity::class.java,
                            "mode" to mRedrawModeInfo,
                            "info" to mRedrawInfo
                        )
                    }
                    // Every other position opens the mirror page
                    else -> {
                        ThinkUtil.postThink("android_artlab_mirror")
                        Internals.internalStartActivity(
                            requireActivity(), ConvertImageMainActivity::class.java,
                            "info" to if (styleList.size > 0) {
                                styleList[0]
                            } else {
                                null
                            },
                            "mode" to mModeInfo,
                            "syleList" to styleList
                        )
                    }
                }
            }
        }
        // Four empty beans give the list exactly the four positions the click listener handles;
        // they carry no config data.
        dataAdapter.addData(MirrorConfigInfo.ConfigStyleBean())
        dataAdapter.addData(MirrorConfigInfo.ConfigStyleBean())
        dataAdapter.addData(MirrorConfigInfo.ConfigStyleBean())
        dataAdapter.addData(MirrorConfigInfo.ConfigStyleBean())

        dataBinding.m.throttleClicks {
            Internals.internalStartActivity(requireActivity(), HistoryActivity::class.java)
        }

        // The token-box event is posted only while h is visible, but the settings popup opens
        // either way.
        dataBinding.n.throttleClicks {
            if (dataBinding.h.visibility == View.VISIBLE) {
                ThinkUtil.postThink("android_me_tokenbox")
            }
            PopUtils.showSettingPop(requireActivity())
        }
        dataBinding.p.throttleClicks {
            context?.let {
                Internals.internalStartActivity(
                    it, LevelDetailsActivity::class.java
                )
            }
        }
        // The refresh work is posted to the refresh layout's queue. It sends what=0 to "NeedLogin"
        // when user_id is null or empty, otherwise to "NeedUser", then reloads the three configs;
        // app config is only loaded once, at start.
        dataBinding.l.setOnRefreshListener {
            it.layout.post {
                val userInfo = DataCache.cacheUserInfo.value
                if (userInfo?.user_id.isNullOrEmpty()) {
                    val message = Message.obtain()
                    message.what = 0
                    HandlerController.sendMessage("NeedLogin", message)
                } else {
                    //通知用户已登录
                    val message = Message.obtain()
                    message.what = 0
                    HandlerController.sendMessage("NeedUser", message)
                }

                viewModel.getMirrorConfig()
                viewModel.getLineArtConfig()
                viewModel.getRedrawConfig()
            }
        }
        // Mirror and app configs load at start; the line and redraw loads are issued just before
        // their observers are registered.
        viewModel.getMirrorConfig()
        viewModel.getAppConfig()
        // Every emission, null included, calls finishRefresh; null or empty fields leave the
        // previous values in place.
        viewModel.mirrorConfigList.observe(requireActivity()) {
            it?.let { info ->
                if (!info.style.isNullOrEmpty()) {
                    // Only the first non-empty style load schedules the start: after 200 ms the
                    // adapter gets the visible range and plays the first visible row. For example,
                    // a first load of 5 styles schedules it, and a later refresh finds hadStyles
                    // true and skips it.
                    val hadStyles = styleList.size > 0
                    styleList.clear()
                    styleList.addAll(info.style!!)
                    if (!hadStyles) {
                        Handler().postDelayed({
                            dataAdapter.setStartAndEnd(
                                mManager.findFirstVisibleItemPosition(),
                                mManager.findLastVisibleItemPosition()
                            )
                            dataAdapter.playPag(mManager.findFirstVisibleItemPosition())
                        }, 200)
                    }
                }
                if (!info.mode.isNullOrEmpty()) {
                    mModeInfo = info.mode!!
                }
                // Saved whole under "ConvertLab"; the other two configs use "LineArt" and
                // "ReDrawArt".
                SPUtils.getInstance().put("ConvertLab", gson.toJson(info))
            }
            dataBinding.l.finishRefresh()
        }
        viewModel.getLineArtConfig()
        viewModel.lineConfigList.observe(requireActivity()) {
            it?.let { info ->
                mLineInfo = info
                if (!info.painting_style.isNullOrEmpty()) {
                    lineStyleList.clear()
                    lineStyleList.addAll(info.painting_style!!)
                }
                if (!info.mode.isNullOrEmpty()) {
                    mLineModeInfo = info.mode!!
                }
                SPUtils.getInstance().put("LineArt", gson.toJson(info))
            }
            dataBinding.l.finishRefresh()
        }
        viewModel.getRedrawConfig()
        viewModel.reDrawConfigList.observe(requireActivity()) {
            it?.let { info ->
                mRedrawInfo = info
                // The redraw mode list is taken from the config's coin field and is replaced only
                // when that list is non-empty.
                if(!info.coin.isNullOrEmpty()) {
                    mRedrawModeInfo = info.coin!!
                }
                SPUtils.getInstance().put("ReDrawArt", gson.toJson(info))
            }
            dataBinding.l.finishRefresh()
        }

        dataBinding.q.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

            // AbsListView's idle constant is 0, the same value RecyclerView reports for idle. Each
            // time scrolling stops, the adapter is given the new first and last visible positions.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    val itemCount = layoutManager.itemCount
                    val firstVisibleItemPosition: Int =
                        layoutManager.findFirstVisibleItemPosition()
                    dataAdapter.setStartAndEnd(
                        firstVisibleItemPosition,
                        lastVisibleItemPosition
                    )
                }
                "Scroller:$newState"
            }
        })
        isRelease = true
    }

    /**
     * The adapter is lateinit, so this relies on initView having run. Showing the tab again
     * replays only when the adapter has rows.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            if (!mArtLabFragmentAdapter.data.isNullOrEmpty()) {
                mArtLabFragmentAdapter.replay()
            }
        }
    }

    /**
     * Replays only when the adapter reports isCancel and has rows, so a resume after an
     * uninterrupted run does nothing.
     */
    override fun onResume() {
        super.onResume()
        if (mArtLabFragmentAdapter.isCancel) {
            if (!mArtLabFragmentAdapter.data.isNullOrEmpty()) {
                mArtLabFragmentAdapter.replay()
            }
        }
    }

    /**
     * Mode lists for the mirror, line-to-art and redraw pages. Each stays empty until its config
     * brings a non-empty list, and each is sent as the "mode" extra.
     */
    private var mModeInfo: List<OptionInfo.ModeBean> = arrayListOf()

    private var mLineModeInfo: List<OptionInfo.ModeBean> = arrayListOf()

    private var mRedrawModeInfo: List<OptionInfo.ModeBean> = arrayListOf()

    /**
     * Assigned in initView before the mirror observer is registered, because the delayed
     * first-load callback reads the visible positions from it.
     */
    private lateinit var mManager: LinearLayoutManager

    private lateinit var mArtLabFragmentAdapter: ArtLabFragmentAdapter
}
