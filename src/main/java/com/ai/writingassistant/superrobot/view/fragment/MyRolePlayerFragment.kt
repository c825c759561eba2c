/*
 * Shows the user's own roles as a carousel with an empty card at the end for creating a new role,
 * and turns taps on a card into editing, creating or starting a chat. The view model's role list
 * fills the adapter's resIds, which is the list that every handler reads by index. The banner is
 * driven with item = resIds index + 1, while page callbacks use the resIds index directly.
 * Starting a chat for a role with no conversation posts a first message, then goes from mChatId to
 * mChatResult and polls every 10 seconds until the chat is done or has failed. Events received
 * from elsewhere insert, replace or re-link roles in resIds, and each page change broadcasts the
 * current card's image as a bgImage event tagged with type.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.MyRolePlayerBannerAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentRolePlayerBinding
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.model.post.SumbGpt4ChatPostInfo
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.view.ChatGpt4DetailsActivity
import com.ai.writingassistant.superrobot.view.DiscountPlusActivity
import com.ai.writingassistant.superrobot.view.RoleChartSetActivity
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.RolePlayerFragmentViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener

class MyRolePlayerFragment :
    BaseMainFragment<FragmentRolePlayerBinding, RolePlayerFragmentViewModel>() {
    /**
     * Built in initView. Its resIds list backs the banner and is read by index in clicks,
     * observers and events, so it has to stay in the same order as the banner's data.
     */
    private lateinit var mAdapter: MyRolePlayerBannerAdapter
    /**
     * Index into resIds of the last tapped card. The chat result observer reads it only when a
     * result arrives, so it names whichever card was tapped last at that moment.
     */
    private var mClickPosition = 0
    /**
     * Id of the chat made by the last postChat, kept so each delayed poll asks about the same
     * chat. It stays "0" until mChatId first delivers a value.
     */
    private var mCurChatId = "0"
    /**
     * Read from the arguments in onCreate. A value of 2 makes initView load the list at once, and
     * every bgImage event carries it as its msg.
     */
    private var type = 0

    companion object {
        @JvmStatic
        fun newInstance(type: Int): MyRolePlayerFragment {
            val fragment = MyRolePlayerFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_role_player
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        getDataBinding().apply {
            // Hides the choice-point list and the refresh area of the layout and shows the
            // tvNumber1 / tvNumber2 page counter.
            rvChoicePoint.makeGone()
            rlRefresh.makeGone()
            tvNumber1.makeVisible()
            tvNumber2.makeVisible()
            mAdapter = MyRolePlayerBannerAdapter(
                mutableListOf<ChatRoleConfigInfo.CharacterBean>(),
                requireContext()
            ) { view, position ->
                mClickPosition = position
                // The position is stored first because every branch, and the chat result observer
                // later, reads the role through mClickPosition.
                when (view.id) {
                    R.id.card_edit -> {
                        Internals.internalStartActivity(
                            requireActivity(),
                            RoleChartSetActivity::class.java,
                            arrayOf("info" to mAdapter.resIds[mClickPosition])
                        )
                    }

                    R.id.ll_start -> {
                        // Sends an analytics event with the role's fields, with null strings sent
                        // as empty. It runs before the VIP check, so taps by non-VIP users are
                        // counted too.
                        val resIds = mAdapter.resIds[mClickPosition]
                        ThinkUtil.postThink(
                            "android_roleplay_Myrole_start",
                            "android_diy_role_name" to (resIds.name ?: ""),
                            "android_diy_role_age" to resIds.age,
                            "android_diy_role_gender" to (resIds.gender ?: ""),
                            "android_diy_role_tone" to (resIds.tone ?: ""),
                            "android_diy_role_description" to (resIds.desc ?: "")
                        )
                        // Only VIP users can start a chat. A null cached user counts as non-VIP
                        // and goes to DiscountPlusActivity.
                        val userInfo = DataCache.cacheUserInfo.value
                        if (userInfo?.vip == true) {
                            // A positive conversation_id means a chat already exists for this
                            // role, so it opens at once. A value of 0 or less means a chat must
                            // first be created.
                            if (mAdapter.resIds[mClickPosition].conversation_id > 0) {
                                val data =
                                    Gson().fromJson(
                                        SPUtils.getInstance().getString("chatRoleConfig"),
                                        ChatRoleConfigInfo::class.java
                                    )
                                // When the config cached under chatRoleConfig does not parse to an
                                // object, data is null and the tap opens nothing.
                                data?.let {
                                    // Price passed to the chat screen: the base coin, plus
                                    // response_coin for each 200 responses above 800, plus
                                    // past_count_coin for each 2 past counts above 6. Example: 10
                                    // + 2*(1200-800)/200 + 1*(10-6)/2 = 10 + 4 + 2 = 16. Counts
                                    // below 800 or 6 make those terms negative.
                                    val coin =
                                        (data.character_coin + (data.character_response_coin * (data.user_character_response - 800) / 200) + data.character_past_count_coin * (data.user_character_past_count - 6) / 2).toString()
                                    val infoJson = mAdapter.resIds[mClickPosition]
                                    Internals.internalStartActivity(
                                        requireActivity(),
                                        ChatGpt4DetailsActivity::class.java,
                                        arrayOf(
                                            "coin" to coin,
                                            "chatId" to (mAdapter.resIds[mClickPosition].conversation_id),
                                            "info" to infoJson
                                        )
                                    )
                                }

                            } else {
                                // The loading pop stays up until the mChatId or mChatResult
                                // observer closes it. The post sends the role id and a fixed first
                                // message "Hello".
                                PopUtils.showLoadingPop(requireActivity())
                                viewModel.postChat(
                                    SumbGpt4ChatPostInfo(
                                        mAdapter.resIds[mClickPosition].id.toString(),
                                        "Hello",
                                        "0",
                                        "0",
                                        "1"
                                    )
                                )
                            }
                        } else {
                            Internals.internalStartActivity(
                                requireActivity(),
                                DiscountPlusActivity::class.java,
                                arrayOf<Pair<String, Any?>>()
                            )
                        }
                    }

                    R.id.ll_create -> {
                        // A blank CharacterBean opens the set screen for a new role. The
                        // addMyRoleSuccess event in receiveEvent later inserts a role it does not
                        // find by id.
                        val character = ChatRoleConfigInfo.CharacterBean()
                        Internals.internalStartActivity(
                            requireActivity(),
                            RoleChartSetActivity::class.java,
                            arrayOf("info" to character)
                        )
                    }

                    // rl_left and rl_right page the carousel back or forward by one item, with
                    // animation.
                    R.id.rl_left -> {
                        banner.setCurrentItem(banner.currentItem - 1, true)
                    }

                    R.id.rl_right -> {
                        banner.setCurrentItem(banner.currentItem + 1, true)
                    }
                }

            }
            // ViewPager2 keeps up to 5 pages on each side of the current one, so the gallery
            // effect can show the neighbouring cards.
            banner.viewPager2.offscreenPageLimit = 5
            // The code treats banner item i + 1 as resIds index i. setCurrentItem(1) shows the
            // first role, editPosition + 1 shows an edited one, and onPageSelected uses its
            // position directly as a resIds index.
            banner.setStartPosition(1).setAdapter(mAdapter)
            // The indicator is set and removed at once, and the tvNumber counter stands in for it.
            // Auto loop is off, so pages move only by swipe or by the arrow views.
            banner.setIndicator(CircleIndicator(requireContext()), false).removeIndicator()
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .isAutoLoop(false)
                .setScrollTime(100)
                .setBannerGalleryEffect(20, 20)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {

                    }

                    // Marks the selected card in the adapter, shows a 1-based page number and
                    // broadcasts the card's image. On the placeholder card, img is whatever a
                    // blank CharacterBean holds.
                    override fun onPageSelected(position: Int) {
                        mAdapter.mCurrPosition = position
                        mAdapter.notifyRefresh()
                        tvNumber1.text = (position + 1).toString()
                        EventBusUtil.sendEvent(MessageEvent<Any>("bgImage").apply {
                            data = mAdapter.resIds[position].img
                            msg  = type.toString()
                        })
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
                .setOnBannerListener { data, position -> }
            // Type 2 loads its list right away. Other types load when first shown in
            // onHiddenChanged, or on a requestRoleList event.
            if (type == 2) {
                viewModel.getChatRoleList("1")
            }
            // The observed list is changed in place: a blank placeholder card is appended. A list
            // of 3 roles therefore shows "/4" in the counter, and the first role is selected at
            // banner item 1.
            viewModel.mRoleList.observe(viewLifecycleOwner) {
                if (it != null && it.isNotEmpty()) {
                    it.add(ChatRoleConfigInfo.CharacterBean())
                    mAdapter.resIds = it
                    mAdapter.mCurrPosition = 0
                    banner.setDatas(it)
                    banner.viewPager2.post { banner.viewPager2.requestTransform() }
                    getDataBinding().banner.setCurrentItem(1, true)
                    tvNumber1.text = "1"
                    tvNumber2.text = "/" + it.size
                    EventBusUtil.sendEvent(MessageEvent<Any>("bgImage").apply {
                        data = mAdapter.resIds[0].img
                        msg  = type.toString()
                    })
                }
                // Runs after the branch above. When nothing has loaded yet and the result is null
                // or empty, the carousel gets only the placeholder. If roles are already shown, an
                // empty result leaves them as they are.
                if (mAdapter.resIds.size <= 0) {
                    mAdapter.resIds.clear()
                    mAdapter.resIds.add(ChatRoleConfigInfo.CharacterBean())
                    banner.setDatas(
                        mutableListOf(ChatRoleConfigInfo.CharacterBean())
                    )
                    tvNumber1.text = "1"
                    tvNumber2.text = "/1"

                }
            }
            // The id of a created chat starts polling for its first answer. A null value ends the
            // flow by closing the loading pop.
            viewModel.mChatId.observe(viewLifecycleOwner) {
                if (it != null) {
                    mCurChatId = it.id.toString()
                    viewModel.getChatResult(mCurChatId)
                } else {
                    PopUtils.dismissLoading()
                }
            }
            // Status 2 with an answer links the role to its new conversation through
            // chatChangeChatId, refreshes user info and opens the chat with the answer as
            // myRoleFirstContent. Status 3 toasts the answer, or else the reason, or else a
            // generic error string.
            viewModel.mChatResult.observe(viewLifecycleOwner) {
                if (it != null) {
                    if (it.answer != null && it.status == 2) {
                        EventBusUtil.sendEvent(MessageEvent<Any>("chatChangeChatId").apply {
                            msg = it.character_id.toString()
                            data = it.conversion_id
                        })
                        EventBusUtil.sendEvent(MessageEvent<Any>("getUserInfo"))
                        val data =
                            Gson().fromJson(
                                SPUtils.getInstance().getString("chatRoleConfig"),
                                ChatRoleConfigInfo::class.java
                            )
                        if (data != null) {
                            val coin =
                                (data.character_coin + (data.character_response_coin * (data.user_character_response - 800) / 200) + data.character_past_count_coin * (data.user_character_past_count - 6) / 2).toString()
                            // The role is taken at mClickPosition as it is when the result
                            // arrives, not when start was tapped.
                            val infoJson = mAdapter.resIds[mClickPosition]
                            Internals.internalStartActivity(
                                requireActivity(),
                                ChatGpt4DetailsActivity::class.java,
                                arrayOf(
                                    "coin" to coin,
                                    "chatId" to (mAdapter.resIds[mClickPosition].conversation_id),
                                    "info" to infoJson,
                                    "myRoleFirstContent" to (it.answer ?: ""),
                                )
                            )
                        }
                        PopUtils.dismissLoading()
                    } else if (it.status == 3) {
                        PopUtils.dismissLoading()
                        (it.answer ?: it.reason ?: StringUtils.getString(com.selvenor.R.string.unknown_error)).toast()
                    } else {
                        // Any other state, including status 2 with no answer, asks again after 10
                        // seconds. Each reply comes back to this same observer, so polling repeats
                        // until status 2 with an answer, status 3 or a null result.
                        Handler().postDelayed({
                            viewModel.getChatResult(mCurChatId)
                        }, 10000)
                    }
                } else {
                    PopUtils.dismissLoading()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt gives 0 when type was not put in the arguments.
        arguments?.apply {
            type = getInt("type")
        }
    }

    /**
     * Reloads each time the fragment is shown, unless more than one card is present, that is, at
     * least one real role beside the placeholder. A list holding only the placeholder, or nothing
     * at all, reloads.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getDataBinding().apply {
                if (mAdapter.resIds.isNotEmpty()) {
                    if (mAdapter.resIds.size > 1) {
                        //已经加载过了
                        return
                    }
                }
                viewModel.getChatRoleList("1")
            }
        }
    }

    override fun isRegisterEventBus(): Boolean = true
    /**
     * Each event changes resIds in place and then pushes it back into the banner, with the
     * placeholder kept last.
     */
    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            "addMyRoleSuccess" -> {
                val role = event.data as ChatRoleConfigInfo.CharacterBean
                var isEdit = false
                var editPosition = 0
                // A role whose id matches an existing card replaces it and counts as an edit. The
                // first match wins.
                for (index in mAdapter.resIds.indices) {
                    if (mAdapter.resIds[index].id == role.id) {
                        isEdit = true
                        editPosition = index
                        mAdapter.resIds[index] = role
                        break
                    }
                }
                // Example with [A, B, placeholder] and a new role C. mCurrPosition becomes 2, and
                // C is inserted at 2, giving [A, B, C, placeholder]. Banner item 3 is selected,
                // the counter shows 3/4 and C's image, at resIds[2], is broadcast.
                if (!isEdit) {
                    //新增的直接新加到最后
                    role.isNewAdd = true
                    // A list whose first load is not in yet gets its placeholder card first, as an
                    // empty result does. The new role then takes the placeholder's index and is the
                    // current page.
                    if (mAdapter.resIds.isEmpty()) mAdapter.resIds.add(ChatRoleConfigInfo.CharacterBean())
                    mAdapter.mCurrPosition = mAdapter.resIds.size - 1
                    mAdapter.resIds.add(mAdapter.resIds.size - 1, role)
                    getDataBinding().banner.setDatas(mAdapter.resIds)
                    // Paging, the counter and the broadcast run 200 ms after setDatas on the main
                    // thread, and requestTransform is posted to run once the pager has laid out.
                    Handler(Looper.getMainLooper()).postDelayed({
                        getDataBinding().apply {
                            banner.viewPager2.post { banner.viewPager2.requestTransform() }
                            banner.setCurrentItem(mAdapter.resIds.size - 1, true)
                            tvNumber1.text = (mAdapter.resIds.size - 1).toString()
                            tvNumber2.text = "/" + mAdapter.resIds.size
                            EventBusUtil.sendEvent(MessageEvent<Any>("bgImage").apply {
                                data = mAdapter.resIds[mAdapter.resIds.size - 2].img
                                msg  = type.toString()
                            })
                        }
                    }, 200)

                } else {
                    // The edited role keeps its index, and the adapter's own setDatas refreshes
                    // the cards. Banner item editPosition + 1 is selected. The counter is left
                    // alone because the count has not changed.
                    mAdapter.mCurrPosition = editPosition
                    mAdapter.setDatas(mAdapter.resIds)
                    Handler(Looper.getMainLooper()).postDelayed({
                        getDataBinding().apply {
                            banner.viewPager2.post { banner.viewPager2.requestTransform() }
                            banner.setCurrentItem(editPosition + 1, true)
                            EventBusUtil.sendEvent(MessageEvent<Any>("bgImage").apply {
                                data = mAdapter.resIds[editPosition].img
                                msg  = type.toString()
                            })
                        }
                    }, 200)

                }
            }

            "chatChangeChatId" -> {
                // Links a role to a conversation, so its next start opens the chat directly. data
                // must be an Int and msg the role id, in the form the chat result observer sends.
                // An id that matches no card changes nothing.
                val conversationId = event.data as Int
                val roleId = event.msg.toAllInt()
                for (index in mAdapter.resIds.indices) {
                    if (mAdapter.resIds[index].id == roleId) {
                        mAdapter.resIds[index].conversation_id = conversationId
                        break
                    }
                }
            }
            "requestRoleList"->{
                // The mRoleList observer rebuilds the carousel from the reloaded list.
                viewModel.getChatRoleList("1")
            }
        }
    }
}
