/*
 * Runs the role-play screen: a header with coin count, level badge and growth-value animations, a
 * first-run guide where the user picks a gender and types a name, and a four-tab pager of role
 * lists. initView wires every view and observer, then asks the view model for the role config;
 * each config that arrives decides whether the guide or the tabbed body is shown, and is cached in
 * SPUtils. receiveEvent reacts to EventBus codes that swap the config, toggle the played tab's red
 * dot, hand over anchor views for the tip popups, and set per-tab header images. Tip popups 1 and
 * 2 are gated by SPUtils flags that the show methods set. They are scheduled 500 ms late from
 * either receiveEvent or onHiddenChanged, and each one's dismissal closes the other.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.TabFragmentPagerAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentRolePlayBinding
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.ai.writingassistant.superrobot.utils.setUserTopLevelLogo
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.LevelDetailsActivity
import com.ai.writingassistant.superrobot.view.RoleChatNumberSetActivity
import com.ai.writingassistant.superrobot.viewmodel.RolePlayFragmentViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.RolePlayTips1PopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.RolePlayTips2PopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.RolePlayTips3PopWindow
import com.selvenor.common.CommonData
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.version
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback
import com.bumptech.glide.request.RequestOptions
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import com.lxj.xpopup.XPopup
import net.lucode.hackware.magicindicator.ViewPagerHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.libpag.PAGFile
import org.libpag.PAGFont
import org.libpag.PAGView

/**
 * Tab type numbers shared by fields, events and child fragments come from onPageSelected: 0
 * discover, 1 played, 2 my role, 3 favorite.
 */
class RolePlayFragment : BaseMainFragment<FragmentRolePlayBinding, RolePlayFragmentViewModel>() {

    /**
     * Filled once in initView in the same order as mTabDataList; being lateinit, any read before
     * initView throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentList: MutableList<Fragment>
    /**
     * Set to true once a config with both a character preference and a nickname has switched the
     * screen to the tabbed body.
     */
    private var isChange: Boolean = false
    /**
     * Latest role config, from the view model observer or a "changeReplyConfig" event; the
     * chat-settings button does nothing while it is null.
     */
    private var mConfigInfo: ChatRoleConfigInfo? = null
    /**
     * Starts at 0 to match the pager's initial item, because onPageSelected does not run for the
     * page shown first; "bgImage" events compare their type with it so only the visible tab's
     * header loads.
     */
    var mCurrType = 0
    /**
     * Anchor for tip popup 3, delivered by a "showFirstRoleTips3" event; showTips3Pop passes it to
     * atView as it stands.
     */
    private var mRefreshView: View? = null
    /**
     * Anchor for tip popup 2, delivered by "showFirstRoleTips"; onHiddenChanged tries no tips
     * while it is null.
     */
    private var mShowView: View? = null
    /**
     * Set when a tip was due while the fragment was hidden, so onHiddenChanged retries once it is
     * shown again; nothing in this class sets it back to false.
     */
    private var needShowPop = false
    /**
     * Both popup handles are kept so each popup's dismiss callback can close the other if it is
     * still showing.
     */
    private var rolePlayTips1PopWindow: BasePopupView? = null
    private var rolePlayTips2PopWindow: BasePopupView? = null
    /**
     * The red "tips" dot of the played tab's title, captured when the navigator builds its titles;
     * it is null before that, hence the ?. calls in receiveEvent.
     */
    private var viewRed: View? = null

    /**
     * Header image URL for the favorite tab (type 3); the fields below hold the my-role (type 2)
     * and discover (type 0) URLs, all filled by "bgImage" events and reloaded by onPageSelected on
     * tab switches.
     */
    private var mFavoriteImage: String = ""
    private var mMyImage: String = ""
    /**
     * The localized string of the tapped gender card, empty until one is tapped; setSelectedGender
     * compares it with the same string resources.
     */
    var mSelectedGender = ""
    private var mDiscoverImage: String = ""
    /**
     * Localized tab titles; each tab's identity is found by comparing its title with the string
     * resources, so every branch below depends on those four strings being distinct.
     */
    private val mTabDataList: MutableList<String> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_role_play
    }


    override fun isRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Order matters here: header observers and animations first, then the guide, then the pager
     * and indicator, and only then the config request, whose observer decides which of guide or
     * body is shown.
     */
    override fun initView() {
        //第一步设置动画
        dataBinding.firstImage.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.view_roat_anim)
        )

        //成长值初始化
        DataCache.cacheUserInfo.observe(this) {
            // The coin comes from the cached user's current value, falling back to "0"; level and
            // growth are read from CommonData.GROWTHVALUE, not from the observed user, so they
            // show whatever is cached there when the user changes.
            dataBinding.titleText.text = DataCache.cacheUserInfo.value?.coin ?: "0"
            dataBinding.ivLvTitle.setUserTopLevelLogo(CommonData.GROWTHVALUE?.level.toAllInt())
            // vip is compared with true so that a null value counts as not VIP.
            if (it.vip == true) {
                dataBinding.ivPlusTop.makeVisible()
            } else {
                dataBinding.ivPlusTop.makeGone()
            }
            dataBinding.plusTitleView.setLevel(CommonData.GROWTHVALUE?.level.toAllInt())
            dataBinding.plusTitleView.setGrowthValue(CommonData.GROWTHVALUE?.growth_value.toAllInt())
            // 动态设置宽度，根据 rightLayout 的宽度来设置按钮的宽度
            val layoutParams =
                dataBinding.rlTitleCoin.layoutParams as RelativeLayout.LayoutParams
            layoutParams.width = dataBinding.rightLayout.width // 设置为 rightLayout 的宽度
            dataBinding.rlTitleCoin.layoutParams = layoutParams
            dataBinding.rlTitleCoin.requestLayout()
            // The coin row is revealed only after its width has been matched to rightLayout, on
            // the first user-info emission.
            dataBinding.rlTitleCoin.makeVisible()
        }

        // This runs on every layout pass and is never removed, so the coin row keeps following
        // rightLayout's width; it lays the row out again only when that width changed.
        dataBinding.rightLayout.viewTreeObserver.addOnGlobalLayoutListener {
            // 动态设置宽度，根据 rightLayout 的宽度来设置按钮的宽度
            val layoutParams =
                dataBinding.rlTitleCoin.layoutParams as RelativeLayout.LayoutParams
            if (layoutParams.width != dataBinding.rightLayout.width) {
                layoutParams.width = dataBinding.rightLayout.width // 设置为 rightLayout 的宽度
                dataBinding.rlTitleCoin.layoutParams = layoutParams
            }
        }

        // Text layer 1 of this composition later carries the "+N" growth text, and layer 0 is only
        // restyled; both take the bold italic font registered from assets.
        val pagFile = PAGFile.Load(context?.assets, "growth_up_value.pag")
        val growthValueText = pagFile.getTextData(1)
        val firstLayerText = pagFile.getTextData(0)
        val font = PAGFont.RegisterFont(
            context?.assets,
            "arial_bold_italic.ttf"
        )
        growthValueText.fontFamily = font.fontFamily
        growthValueText.fontStyle = font.fontStyle
        firstLayerText.fontFamily = font.fontFamily
        firstLayerText.fontStyle = font.fontStyle
        // A text document's font change takes effect only once it is written back with
        // replaceText; layer 1 is written back later, in the growth observer, together with its
        // new text.
        pagFile.replaceText(0, firstLayerText)
        dataBinding.pagTitleGrowthView.setComposition(pagFile)
        dataBinding.pagTitleGrowthView.setScaleMode(1)
        dataBinding.pagTitleGrowthView.setRepeatCount(1)
        dataBinding.pagTitleGrowthView.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView?) {
            }

            // Stopping, rewinding to 0 and hiding at the end leaves the view ready for the next
            // play() in the growth observer to start from the first frame.
            override fun onAnimationEnd(view: PAGView?) {
                dataBinding.pagTitleGrowthView.stop()
                dataBinding.pagTitleGrowthView.setProgress(0.0)
                dataBinding.pagTitleGrowthView.makeGone()
            }

            override fun onAnimationCancel(view: PAGView?) {
            }

            override fun onAnimationRepeat(view: PAGView?) {
            }

            override fun onAnimationUpdate(view: PAGView?) {
            }

        })
        // This background composition plays together with the title animation and is reset and
        // hidden in the same way when it ends.
        val firstpagFile = PAGFile.Load(context?.assets, "growth_up_bg_bmp.pag")
        dataBinding.pagGrowthUpBgView.setComposition(firstpagFile)
        dataBinding.pagGrowthUpBgView.setScaleMode(1)
        dataBinding.pagGrowthUpBgView.setRepeatCount(1)
        dataBinding.pagGrowthUpBgView.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView?) {
            }

            override fun onAnimationEnd(view: PAGView?) {
                dataBinding.pagGrowthUpBgView.stop()
                dataBinding.pagGrowthUpBgView.setProgress(0.0)
                dataBinding.pagGrowthUpBgView.makeGone()
            }

            override fun onAnimationCancel(view: PAGView?) {
            }

            override fun onAnimationRepeat(view: PAGView?) {
            }

            override fun onAnimationUpdate(view: PAGView?) {
            }

        })
        // Plays only for a positive gain while the fragment is shown. Example: growth_value_now
        // "15" gives the text "+15", starts both animations, posts "15", then writes "0" back into
        // the shared object so a redelivery of the same value does not replay; a gain that arrives
        // while hidden is left as it is.
        CommonData.GROWTHVALUEM.observe(this) {
            if (it.growth_value_now.toAllInt() > 0 && !isHidden) {
                growthValueText.text = "+" + it.growth_value_now.toAllInt().toString()
                pagFile.replaceText(1, growthValueText)
                dataBinding.pagGrowthUpBgView.makeVisible()
                dataBinding.pagTitleGrowthView.makeVisible()
                dataBinding.pagTitleGrowthView.play()
                dataBinding.pagGrowthUpBgView.play()
                ThinkUtil.postThink("android_growthvalue",Pair("android_num_growthvalue",it.growth_value_now.toString()))
                it.growth_value_now = "0"
            }
        }
        // context?.let skips the launch when the fragment is no longer attached.
        dataBinding.rlTitleCoinRoot.throttleClicks {
            context?.let {
                Internals.internalStartActivity(it, LevelDetailsActivity::class.java, emptyArray())
            }
        }
        // The guide image is sized to the app screen height minus 58 pt converted to pixels; for
        // example a 2000 px screen with 58 pt equal to 150 px gives 1850 px.
        val layoutParams = dataBinding.rlGuideBody.bodyImage.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = ScreenUtils.getAppScreenHeight() - AdaptScreenUtils.pt2Px(58f)
        dataBinding.rlGuideBody.bodyImage.layoutParams = layoutParams
        // Each gender card stores its localized label and then recomputes Next's state and the
        // card highlights through setSelectedGender.
        dataBinding.rlGuideBody.cardMale.throttleClicks {
            mSelectedGender = StringUtils.getString(R.string.male_string)
            setSelectedGender(mSelectedGender)
        }
        dataBinding.rlGuideBody.cardFemale.throttleClicks {
            mSelectedGender = StringUtils.getString(R.string.female_string)
            setSelectedGender(mSelectedGender)
        }
        dataBinding.rlGuideBody.cardNonBinary.throttleClicks {
            mSelectedGender = StringUtils.getString(R.string.non_binary_string)
            setSelectedGender(mSelectedGender)
        }
        dataBinding.rlGuideBody.editNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Same rule as setSelectedGender: Next is enabled only when a gender is chosen and the
            // name is non-empty, so typing first or choosing first ends in the same state; a name
            // of spaces counts as non-empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (mSelectedGender.isNotEmpty() && s.toString().isNotEmpty()) {
                    dataBinding.rlGuideBody.llNext.isEnabled = true
                    dataBinding.rlGuideBody.tvNext.setTextColorRes(R.color.color_13151B)
                    dataBinding.rlGuideBody.nextIcon.setImageResource(R.mipmap.icon_right_next2)
                } else {
                    dataBinding.rlGuideBody.llNext.isEnabled = false
                    dataBinding.rlGuideBody.tvNext.setTextColorRes(R.color.color_next_disabled)
                    dataBinding.rlGuideBody.nextIcon.setImageResource(R.mipmap.icon_right_next3)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        dataBinding.rlGuideBody.llNext.throttleClicks(onClicks = NextClickAction(dataBinding, this))

        dataBinding.rlOldChart.throttleClicks {
            Internals.internalStartActivity(requireActivity(), ChartingActivity::class.java, emptyArray())
        }
        dataBinding.rlSetting.throttleClicks {
            PopUtils.showSettingPop(requireActivity())
        }
        dataBinding.rlChartSet.throttleClicks {
            // The loaded config is passed to the settings screen as the "info" extra.
            if (mConfigInfo != null) {
                Internals.internalStartActivity(
                    requireActivity(), RoleChatNumberSetActivity::class.java, arrayOf("info" to mConfigInfo!!)
                )
            }
        }
        // Tabs are built in the order discover, played, my role, favorite; discover and favorite
        // get RolePlayerFragment with types 0 and 3, my role gets MyRolePlayerFragment with type
        // 2, and played gets RoleChatPlayedFragment.
        fragmentList = mutableListOf()
        mTabDataList.add(StringUtils.getString(R.string.discover_string))
        mTabDataList.add(StringUtils.getString(R.string.played_string))
        mTabDataList.add(StringUtils.getString(R.string.my_role_string))
        mTabDataList.add(StringUtils.getString(R.string.favorite_string))
        for (index in mTabDataList.indices) {
            val roleName = mTabDataList[index]
            when {
                roleName == StringUtils.getString(R.string.my_role_string) -> {
                    fragmentList.add(MyRolePlayerFragment.newInstance(2))
                }

                roleName == StringUtils.getString(R.string.favorite_string) -> {
                    fragmentList.add(RolePlayerFragment.newInstance(3))
                }

                roleName == StringUtils.getString(R.string.discover_string) -> {
                    fragmentList.add(RolePlayerFragment.newInstance(0))
                }

                roleName == StringUtils.getString(R.string.played_string) -> {
                    fragmentList.add(RoleChatPlayedFragment())
                }

                else -> {
                    fragmentList.add(RolePlayerFragment.newInstance(1))
                }
            }
        }
        val tabAdapter = TabFragmentPagerAdapter(
            childFragmentManager, fragmentList
        )
        // With four tabs and an offscreen limit of 4, every tab's fragment stays alive while the
        // user moves between them.
        dataBinding.viewPager.offscreenPageLimit = mTabDataList.size
        dataBinding.viewPager.adapter = tabAdapter
        dataBinding.viewPager.currentItem = 0
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isAdjustMode = true
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTabDataList.size
            }

            override fun getTitleView(
                context: Context, position: Int
            ): IPagerTitleView {
                // Each title inflates its own layout; the icon shows only on the selected tab, and
                // the arrow shows on every tab but the last.
                val commonPagerTitleView = CommonPagerTitleView(context)
                val view = LayoutInflater.from(context).inflate(R.layout.layout_role_chart_tab, null)
                val imageView = view.findViewById<ImageView>(R.id.icon)
                val textView = view.findViewById<TextView>(R.id.title)
                val arrow = view.findViewById<View>(R.id.arrow)
                val tips = view.findViewById<View>(R.id.tips)
                // Capturing the played tab's dot here is what lets "roleChatSuccessChange" events
                // show or hide it later; if titles are rebuilt, viewRed points to the newest one.
                if (mTabDataList[position] == StringUtils.getString(R.string.played_string)) {
                    viewRed = tips
                }
                textView.text = mTabDataList[position]
                // With four tabs, only position 3 hides its arrow.
                if (position == mTabDataList.size - 1) {
                    arrow.makeGone()
                } else {
                    arrow.makeVisible()
                }
                commonPagerTitleView.setContentView(view)
                commonPagerTitleView.setOnPagerTitleChangeListener(
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            textView.isSelected = true
                            imageView.makeVisible()
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            textView.isSelected = false
                            imageView.makeGone()
                        }

                        override fun onLeave(
                            index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean
                        ) {
                        }

                        override fun onEnter(
                            index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean
                        ) {
                        }
                    })
                // Tapping a title selects its page and posts a per-tab event; swiping changes
                // pages through onPageSelected, which posts none.
                commonPagerTitleView.setOnClickListener {
                    dataBinding.viewPager.currentItem = position
                    val roleName = mTabDataList[position]
                    when {
                        roleName == StringUtils.getString(R.string.discover_string) -> {
                            ThinkUtil.postThink("android_roleplay_discover")
                        }

                        roleName == StringUtils.getString(R.string.played_string) -> {
                            ThinkUtil.postThink("android_roleplay_played")
                        }

                        roleName == StringUtils.getString(R.string.my_role_string) -> {
                            ThinkUtil.postThink("android_roleplay_Myrole")
                        }

                        roleName == StringUtils.getString(R.string.favorite_string) -> {
                            ThinkUtil.postThink("android_roleplay_favorite")
                        }

                    }
                }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.lineHeight = AdaptScreenUtils.pt2Px(4f).toFloat()
                linePagerIndicator.lineWidth = AdaptScreenUtils.pt2Px(32f).toFloat()
                linePagerIndicator.roundRadius = AdaptScreenUtils.pt2Px(2f).toFloat()
                linePagerIndicator.mode = 1
                linePagerIndicator.setColors(
                    ColorUtils.getColor(R.color.color_88898C),
                    ColorUtils.getColor(R.color.color_13151B)
                )
                return null
            }

        })
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            // First maps the title to mCurrType, then sets the header: discover, my role and
            // favorite show the placeholder and load their stored URL, while played clears the
            // image and hides the blur.
            override fun onPageSelected(position: Int) {
                val roleName = mTabDataList[position]
                when {
                    roleName == StringUtils.getString(R.string.discover_string) -> {
                        mCurrType = 0
                    }

                    roleName == StringUtils.getString(R.string.played_string) -> {
                        mCurrType = 1
                    }

                    roleName == StringUtils.getString(R.string.my_role_string) -> {
                        mCurrType = 2
                    }

                    roleName == StringUtils.getString(R.string.favorite_string) -> {
                        mCurrType = 3
                    }

                }

                when {
                    mTabDataList[position] == StringUtils.getString(R.string.discover_string) -> {
                        dataBinding.topCropImage.setImageResource(R.mipmap.bj22)
                        Glide.with(requireActivity()).asBitmap().load(mDiscoverImage).apply(
                            RequestOptions().placeholder(R.mipmap.bj22).dontAnimate().centerCrop()
                        ).into(object : BitmapImageViewTarget(dataBinding.topCropImage) {
                            // The blur overlay is shown only once a real bitmap arrives, not for
                            // the placeholder.
                            override fun setResource(resource: Bitmap?) {
                                if (resource != null) {
                                    dataBinding.blurView.makeVisible()
                                }
                                super.setResource(resource)
                            }
                        })
                    }

                    mTabDataList[position] == StringUtils.getString(R.string.favorite_string) -> {
                        dataBinding.topCropImage.setImageResource(R.mipmap.bj22)
                        Glide.with(requireActivity()).asBitmap().load(mFavoriteImage).apply(
                            RequestOptions().placeholder(R.mipmap.bj22).dontAnimate().centerCrop()
                        ).into(object : BitmapImageViewTarget(dataBinding.topCropImage) {
                            override fun setResource(resource: Bitmap?) {
                                if (resource != null) {
                                    dataBinding.blurView.makeVisible()
                                }
                                super.setResource(resource)
                            }
                        })
                    }

                    mTabDataList[position] == StringUtils.getString(R.string.my_role_string) -> {
                        dataBinding.topCropImage.setImageResource(R.mipmap.bj22)
                        Glide.with(requireActivity()).asBitmap().load(mMyImage).apply(
                            RequestOptions().placeholder(R.mipmap.bj22).dontAnimate().centerCrop()
                        ).into(object : BitmapImageViewTarget(dataBinding.topCropImage) {
                            override fun setResource(resource: Bitmap?) {
                                if (resource != null) {
                                    dataBinding.blurView.makeVisible()
                                }
                                super.setResource(resource)
                            }
                        })
                    }

                    else -> {
                        // Resource 0 clears the header image for the played tab.
                        dataBinding.blurView.makeGone()
                        dataBinding.topCropImage.setImageResource(0)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // ViewPagerHelper makes the indicator follow the pager's scrolling and selection, while
        // the title click listeners drive the pager the other way.
        dataBinding.tabIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(dataBinding.tabIndicator, dataBinding.viewPager)
        dataBinding.viewPager.currentItem = 0
        viewModel.getChatRoleConfig()
        // Observed with the activity as owner, so this observer lives as long as the activity
        // rather than the fragment.
        viewModel.mRoleConfig.observe(requireActivity()) {
            it?.run {
                mConfigInfo = it
                SPUtils.getInstance().put("chatRoleConfig", Gson().toJson(mConfigInfo))
                // A config with both preference and nickname set counts as a user who finished the
                // guide: the body is shown, the guide and loading views are hidden, and
                // "requestRoleList" is sent so listeners reload their role lists.
                if (it.user_character_preference.isNotEmpty() && it.user_character_nickname.isNotEmpty()) {
                    // rlTopC is shown while either tip 1 or tip 2 has not been shown yet; the tip
                    // dismiss callbacks or the no-tip branches hide it again.
                    if (!SPUtils.getInstance().getBoolean("ShowRolePlayTips1", false) || !SPUtils.getInstance()
                            .getBoolean("ShowRolePlayTips2", false)
                    ) {
                        dataBinding.rlTopC.makeVisible()
                    }
                    dataBinding.rlLoading.makeGone()
                    dataBinding.rlGuideRoot.makeGone()
                    dataBinding.llBody.makeVisible()
                    dataBinding.firstImage.clearAnimation()
                    EventBusUtil.sendEvent(MessageEvent("requestRoleList"))
                    isChange = true
                } else {
                    // Otherwise the guide is shown, with its body image chosen by chat_mode (1 or
                    // any other value) and Next reset to disabled until a gender and a name are
                    // given.
                    if (mConfigInfo?.chat_mode == 1) {
                        dataBinding.rlGuideBody.bodyImage.setImageResource(R.mipmap.icon_right_next4)
                    } else {
                        dataBinding.rlGuideBody.bodyImage.setImageResource(R.mipmap.icon_right_next5)
                    }
                    dataBinding.rlGuideBody.llNext.isEnabled = false
                    dataBinding.rlGuideBody.tvNext.setTextColorRes(R.color.color_next_disabled)
                    dataBinding.rlGuideBody.nextIcon.setImageResource(R.mipmap.icon_right_next3)
                    dataBinding.llBody.makeGone()
                    dataBinding.rlLoading.makeGone()
                    dataBinding.rlGuideRoot.makeVisible()
                    dataBinding.firstImage.clearAnimation()
                }
            }
            // The loading popup is dismissed for every emission, including a null config.
            PopUtils.dismissLoading()
        }
    }


    /**
     * Retries pending tips when the fragment becomes visible, only while the body is showing and
     * an anchor is known; the branch taken depends on the stored "oldVersions" list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isHidden.toString()
        if (!isHidden && needShowPop && mShowView != null) {
            // When the guide rather than the body is showing, no tip is shown and rlTopC is
            // hidden.
            if (dataBinding.llBody.visibility == View.VISIBLE) {
                // "oldVersions" is a ";"-separated list whose first entry is compared with the app
                // version after removing dots; for example "1.2.3" gives 123 and a current "1.3.0"
                // gives 130, so 123 < 130 takes the branch that can show both tips.
                val list =
                    SPUtils.getInstance().getString("oldVersions", "").split(";").toMutableList()
                list.remove("")
                // An empty list goes to the outer else, which can show only tip 2.
                if (list.isNotEmpty()) {
                    val maxOld = list[0].replace(".", "")
                    if (maxOld.toAllInt() < requireContext().version.replace(".", "").toAllInt()) {
                        // The 500 ms delay is rechecked against isHidden because the fragment can
                        // be hidden in the meantime; if so, needShowPop stays set for the next
                        // time it is shown. This branch leaves rlTopC to the popups' dismiss
                        // callbacks.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!isHidden) {
                                if (!SPUtils.getInstance().getBoolean("ShowRolePlayTips1", false) && view != null) {
                                    showTips1Pop(mShowView!!)
                                }
                                if (!SPUtils.getInstance().getBoolean("ShowRolePlayTips2", false) && view != null) {
                                    showTips2Pop(mShowView!!)
                                }
                            } else {
                                needShowPop = true
                            }
                        }, 500)
                    } else {
                        // Tip-2-only path: after tip 2 shows, tip 1's flag is also stored as true,
                        // so later checks treat tip 1 as already shown.
                        if (!SPUtils.getInstance().getBoolean("ShowRolePlayTips2", false) && view != null) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (!isHidden) {
                                    showTips2Pop(mShowView!!)
                                    SPUtils.getInstance().put("ShowRolePlayTips1", true)
                                    dataBinding.rlTopC.makeGone()
                                } else {
                                    needShowPop = true
                                }
                            }, 500)
                        } else {
                            dataBinding.rlTopC.makeGone()
                        }
                    }
                } else {
                    if (!SPUtils.getInstance().getBoolean("ShowRolePlayTips2", false) && view != null) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!isHidden) {
                                showTips2Pop(mShowView!!)
                                SPUtils.getInstance().put("ShowRolePlayTips1", true)
                                dataBinding.rlTopC.makeGone()
                            } else {
                                needShowPop = true
                            }
                        }, 500)
                    } else {
                        dataBinding.rlTopC.makeGone()
                    }
                }
            } else {
                dataBinding.rlTopC.makeGone()
            }
        }
    }

    /**
     * Dispatches on event.code; each branch reads event.data or event.msg in the shape its sender
     * uses.
     */
    override fun <T : Any?> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            "DiscountChangeUser" -> {
                // Requesting the config again re-runs the mRoleConfig observer in initView, which
                // can switch between guide and body.
                viewModel.getChatRoleConfig()
            }

            "changeReplyConfig" -> {
                // The data is cast directly, so an event carrying another type throws
                // ClassCastException.
                mConfigInfo = event.data as ChatRoleConfigInfo
            }

            "roleChatSuccessChange", "roleChatSuccessChangeFirst" -> {
                // The key holds the user id, so each user has their own comma-separated list; a
                // null id yields a key ending in "null". Example: "" splits to [""], empties are
                // removed, and the dot hides; "12,34" leaves two ids and the dot shows.
                val list = SPUtils.getInstance()
                    .getString("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}", "")
                    .split(",").toMutableList()
                list.remove("")
                if (list.isNotEmpty()) {
                    viewRed?.makeVisible()
                } else {
                    viewRed?.makeGone()
                }
            }

            "showFirstRoleTips" -> {
                // Only a non-null payload replaces the anchor, so an event without data reuses the
                // previous one.
                if (event.data != null) {
                    mShowView = event.data as View
                }
                if (!isHidden) {
                    // In this handler, an empty oldVersions list counts as this version, so a
                    // visible body then takes the tip-2-only path, as in onHiddenChanged. The
                    // outer else runs when the body is not visible.
                    if (dataBinding.llBody.visibility == View.VISIBLE) {
                        val list = SPUtils.getInstance().getString("oldVersions", "").split(";")
                            .toMutableList()
                        list.remove("")
                        if (list.isEmpty()) list.add(requireContext().version)
                        if (list.isNotEmpty()) {
                            val maxOld = list[0].replace(".", "")
                            if (maxOld.toAllInt() < requireContext().version.replace(".", "")
                                    .toAllInt()
                            ) {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!isHidden) {
                                        if (!SPUtils.getInstance()
                                                .getBoolean("ShowRolePlayTips1", false) && view != null
                                        ) {
                                            showTips1Pop(mShowView!!)
                                        }
                                        if (!SPUtils.getInstance()
                                                .getBoolean("ShowRolePlayTips2", false) && view != null
                                        ) {
                                            showTips2Pop(mShowView!!)
                                        }
                                        // Unlike onHiddenChanged, this path hides rlTopC itself
                                        // right after scheduling the tips.
                                        dataBinding.rlTopC.makeGone()
                                    } else {
                                        needShowPop = true
                                    }
                                }, 500)
                            } else {
                                if (!SPUtils.getInstance()
                                        .getBoolean("ShowRolePlayTips2", false) && view != null
                                ) {
                                    Handler(Looper.getMainLooper()).postDelayed({
                                        if (!isHidden) {
                                            showTips2Pop(mShowView!!)
                                            SPUtils.getInstance().put("ShowRolePlayTips1", true)
                                            dataBinding.rlTopC.makeGone()
                                        } else {
                                            needShowPop = true
                                        }
                                    }, 500)
                                } else {
                                    dataBinding.rlTopC.makeGone()
                                }
                            }
                        }
                    } else {
                        if (!SPUtils.getInstance().getBoolean("ShowRolePlayTips2", false) && view != null) {
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (!isHidden) {
                                    showTips2Pop(mShowView!!)
                                    SPUtils.getInstance().put("ShowRolePlayTips1", true)
                                    dataBinding.rlTopC.makeGone()
                                } else {
                                    needShowPop = true
                                }
                            }, 500)
                        } else {
                            dataBinding.rlTopC.makeGone()
                        }
                    }
                } else {
                    // While hidden, the tips are deferred to onHiddenChanged.
                    needShowPop = true
                }
            }

            "showFirstRoleTips3" -> {
                if (event.data != null) {
                    mRefreshView = event.data as View
                }
            }


            "bgImage" -> {
                // data carries the image path and msg the tab type; only types 0, 2 and 3 are
                // stored in fields.
                val imagePath = event.data.toString()
                val type = event.msg.toAllInt()
                when (type) {
                    0 -> {
                        mDiscoverImage = imagePath
                        // The view's tag records which URL the header currently expects; the
                        // target below drops any bitmap whose path no longer matches it.
                        if (type == mCurrType) {
                            dataBinding.topCropImage.tag = mDiscoverImage
                        }
                    }

                    2 -> {
                        mMyImage = imagePath
                        if (type == mCurrType) {
                            dataBinding.topCropImage.tag = mMyImage
                        }
                    }

                    3 -> {
                        mFavoriteImage = imagePath
                        if (type == mCurrType) {
                            dataBinding.topCropImage.tag = mFavoriteImage
                        }
                    }
                }
                // Loads only when the event's type is the visible tab. Example: on discover (0),
                // an event of type 0 with URL A sets the tag to A and loads A; if a later event
                // changes the tag before A finishes, A's bitmap is never set.
                if (type == mCurrType) {
                    dataBinding.topCropImage.setImageResource(R.mipmap.bj22)
                    Glide.with(requireActivity()).asBitmap().load(imagePath).apply(
                        RequestOptions().placeholder(R.mipmap.bj22).dontAnimate().centerCrop()
                    ).into(object : BitmapImageViewTarget(dataBinding.topCropImage) {
                        override fun setResource(resource: Bitmap?) {
                            // Ignore results that arrive after the tab or its image has changed
                            if (type == mCurrType && imagePath.isNotEmpty() && imagePath == dataBinding.topCropImage.tag.toString()) {
                                // A stale result skips super.setResource entirely, so the header
                                // keeps the placeholder or a newer image.
                                super.setResource(resource)
                                if (resource != null) {
                                    dataBinding.blurView.makeVisible()
                                }
                            }
                        }

                    })
                }
            }
        }
    }


    /**
     * First sets Next's enabled state by the same rule as the name watcher, then highlights the
     * matching card and greys the other two; any other value, including an empty string, greys all
     * three.
     */
    fun setSelectedGender(selectedGender: String) {
        if (selectedGender.isNotEmpty() && dataBinding.rlGuideBody.editNameInput.text.toString().isNotEmpty()) {
            dataBinding.rlGuideBody.llNext.isEnabled = true
            dataBinding.rlGuideBody.tvNext.setTextColorRes(R.color.color_13151B)
            dataBinding.rlGuideBody.nextIcon.setImageResource(R.mipmap.icon_right_next2)
        } else {
            dataBinding.rlGuideBody.llNext.isEnabled = false
            dataBinding.rlGuideBody.tvNext.setTextColorRes(R.color.color_next_disabled)
            dataBinding.rlGuideBody.nextIcon.setImageResource(R.mipmap.icon_right_next3)
        }
        if (selectedGender == StringUtils.getString(R.string.male_string)) {
            dataBinding.rlGuideBody.maleIcon.setImageResource(R.mipmap.role_gex_nan_check)
            dataBinding.rlGuideBody.tvMale.setTextColorRes(R.color.color_2B6BFF)
            dataBinding.rlGuideBody.femaleIcon.setImageResource(R.mipmap.role_gex_nv_nocheck)
            dataBinding.rlGuideBody.tvFemale.setTextColorRes(R.color.color_A3A5A9)
            dataBinding.rlGuideBody.nonBinaryIcon.setImageResource(R.mipmap.icon_nopermission_icon1)
            dataBinding.rlGuideBody.tvNonBinary.setTextColorRes(R.color.color_A3A5A9)
        } else if (selectedGender == StringUtils.getString(R.string.female_string)) {
            dataBinding.rlGuideBody.maleIcon.setImageResource(R.mipmap.role_gex_nan_nocheck)
            dataBinding.rlGuideBody.tvMale.setTextColorRes(R.color.color_A3A5A9)
            dataBinding.rlGuideBody.femaleIcon.setImageResource(R.mipmap.role_gex_nv_check)
            dataBinding.rlGuideBody.tvFemale.setTextColorRes(R.color.color_2B6BFF)
            dataBinding.rlGuideBody.nonBinaryIcon.setImageResource(R.mipmap.icon_nopermission_icon1)
            dataBinding.rlGuideBody.tvNonBinary.setTextColorRes(R.color.color_A3A5A9)
        } else if (selectedGender == StringUtils.getString(R.string.non_binary_string)) {
            dataBinding.rlGuideBody.maleIcon.setImageResource(R.mipmap.role_gex_nan_nocheck)
            dataBinding.rlGuideBody.tvMale.setTextColorRes(R.color.color_A3A5A9)
            dataBinding.rlGuideBody.femaleIcon.setImageResource(R.mipmap.role_gex_nv_nocheck)
            dataBinding.rlGuideBody.tvFemale.setTextColorRes(R.color.color_A3A5A9)
            dataBinding.rlGuideBody.nonBinaryIcon.setImageResource(R.mipmap.role_gex_bnan)
            dataBinding.rlGuideBody.tvNonBinary.setTextColorRes(R.color.color_2B6BFF)
        } else {
            dataBinding.rlGuideBody.maleIcon.setImageResource(R.mipmap.role_gex_nan_nocheck)
            dataBinding.rlGuideBody.tvMale.setTextColorRes(R.color.color_A3A5A9)
            dataBinding.rlGuideBody.femaleIcon.setImageResource(R.mipmap.role_gex_nv_nocheck)
            dataBinding.rlGuideBody.tvFemale.setTextColorRes(R.color.color_A3A5A9)
            dataBinding.rlGuideBody.nonBinaryIcon.setImageResource(R.mipmap.icon_nopermission_icon1)
            dataBinding.rlGuideBody.tvNonBinary.setTextColorRes(R.color.color_A3A5A9)
        }
    }


    /**
     * Anchors below rlOldChart, not below the view passed in, and stores the tip 1 flag as soon as
     * show() is called, whether or not the user reads it; dismissing closes tip 2 if it is still
     * showing and hides rlTopC.
     */
    fun showTips1Pop(view:View) {
        rolePlayTips1PopWindow = XPopup.Builder(requireContext())
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(true)
            .customHostLifecycle(lifecycle)
            .atView(dataBinding.rlOldChart)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Bottom)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
            .navigationBarColor(ColorUtils.getColor(R.color.black_70))
            .offsetX(-AdaptScreenUtils.pt2Px(26f))
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    if (rolePlayTips2PopWindow != null && rolePlayTips2PopWindow!!.isShow) {
                        rolePlayTips2PopWindow?.dismiss()
                    }
                    dataBinding.rlTopC.makeGone()
                }
            }).asCustom(RolePlayTips1PopWindow(requireContext())).show()
        SPUtils.getInstance().put("ShowRolePlayTips1", true)
    }


    /**
     * Sets DataCache.showRoleTips2 before building, and clears it when the popup is dismissed. The
     * popup sits above the given view, and it is shown with its flag stored only while the
     * fragment is not hidden.
     */
    fun showTips2Pop(view: View) {
        DataCache.showRoleTips2 = true
        rolePlayTips2PopWindow = XPopup.Builder(requireContext())
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(true)
            .atView(view)
            .hasShadowBg(false)
            .customHostLifecycle(lifecycle)
            .popupPosition(PopupPosition.Top)
            .popupAnimation(PopupAnimation.NoAnimation)
            .animationDuration(0)
            .navigationBarColor(ColorUtils.getColor(R.color.black_70))
            .offsetX(-AdaptScreenUtils.pt2Px(35f))
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    if (rolePlayTips1PopWindow != null && rolePlayTips1PopWindow!!.isShow) {
                        rolePlayTips1PopWindow?.dismiss()
                    }
                    dataBinding.rlTopC.makeGone()
                    DataCache.showRoleTips2 = false
                }
            }).asCustom(RolePlayTips2PopWindow(requireContext()))
        if (!isHidden) {
            rolePlayTips2PopWindow?.show()
            SPUtils.getInstance().put("ShowRolePlayTips2", true)
        }
    }

    /**
     * Places tip 3 to the left of mRefreshView and stores "ShowRolePlayTips3" right after show().
     */
    fun showTips3Pop() {
        XPopup.Builder(requireContext())
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .isDestroyOnDismiss(true)
            .atView(mRefreshView)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Left)
            .popupAnimation(PopupAnimation.ScrollAlphaFromRight)
            .navigationBarColor(ColorUtils.getColor(R.color.black_70))
            .setPopupCallback(object : SimpleCallback() {})
            .asCustom(RolePlayTips3PopWindow(requireContext())).show()
        SPUtils.getInstance().put("ShowRolePlayTips3", true)
    }

}
