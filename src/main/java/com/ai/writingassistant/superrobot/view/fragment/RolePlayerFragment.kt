/*
 * Shows a swipeable banner of role-play characters in one of two modes picked by the "type"
 * argument: 0 is a discovery list with a refresh button and a dot indicator, and 3 is a favorites
 * list with a "n/total" counter. The view model delivers lists through mRoleList and favorite
 * toggles through mRoleCollectedStatus, and the observers push them into the banner adapter, whose
 * resIds list every position lookup here indexes into. Page changes and loads broadcast the shown
 * character's image as a "bgImage" event tagged with the mode. A favorite toggle is broadcast as
 * "changeCollectRole" so receivers, including other instances of this fragment, update in place or
 * reload. initView must run before anything that touches the lateinit adapters.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ChatRolePlayerBannerAdapter
import com.ai.writingassistant.superrobot.adpter.ChoiceRolePointAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentRolePlayerBinding
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.model.post.PostCollectedRoleInfo
import com.ai.writingassistant.superrobot.utils.CommonUtils
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.view.ChatGpt4DetailsActivity
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.RolePlayerFragmentViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.RolePlayTips3PopWindow
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ColorUtils
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback

//角色扮演
class RolePlayerFragment: BaseMainFragment<FragmentRolePlayerBinding,RolePlayerFragmentViewModel>() {

    /**
     * Banner adapter; its resIds list is the single source that click, page-selection and event
     * handling all index into by position.
     */
    private lateinit var mAdapter: ChatRolePlayerBannerAdapter
    /**
     * Banner position of the last click; the collect-status observer reads it later, when the
     * server answer arrives, to know which item to update.
     */
    private var mClickPosition = 0
    /**
     * Dot indicator holding one entry per character id; mChoicePosition marks the highlighted dot.
     */
    private lateinit var mPointAdapter: ChoiceRolePointAdapter

    /**
     * Mode from the arguments: 0 drives the discovery branches, 3 the favorites branches; any
     * other value skips both.
     */
    private var type = 0
    /**
     * Set by the refresh button and consumed by the list observer, so the tips popup can follow a
     * user-started refresh once.
     */
    private var isClickRefresh =false
    /**
     * While true, the next page selection in mode 0 only clears it instead of showing the tips
     * popup; reload events and showTips3Pop set it back to true.
     */
    private var isFirst = true

    /**
     * Opts in to event-bus delivery so receiveEvent gets the messages handled below.
     */
    override fun isRegisterEventBus() = true

    companion object{
        /**
         * Stores the mode in the arguments bundle so it survives recreation; onCreate reads it
         * back.
         */
        @JvmStatic
        fun newInstance(type: Int): RolePlayerFragment {
            val fragment = RolePlayerFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_role_player
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, or without the key, getInt leaves type at 0, the discovery mode.
        arguments?.let {
            type = it.getInt("type")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible with nothing loaded, reloads the list for the current mode; mode 0
        // also shows the refresh button, mode 3 hides it.
        if (hidden ==false){
            val binding = dataBinding
            if (mAdapter.resIds.isEmpty()){
                if (type == 0){
                    viewModel.getChatRoleList(type.toString())
                    binding.rlRefresh.makeVisible()
                }else if (type == 3){
                    binding.rlRefresh.makeGone()
                    viewModel.getFavoriteRoleList()
                }
            }
        }
    }

    override fun initView() {
        val binding = dataBinding
        // Snapshot of the VIP flag; the user-info observer compares against it to refresh only
        // when it really changes.
        mOldVip = DataCache.cacheUserInfo.value?.vip ?: false

        // Click callback for banner children; position is the banner item index and is used
        // directly as an index into resIds.
        mAdapter = ChatRolePlayerBannerAdapter(arrayListOf(),requireContext()) { v, position ->
            mClickPosition = position
            when (v.id) {
                // Favorite toggle: logs the event in mode 0, shows a loading pop and sends the
                // flipped flag; the result comes back through mRoleCollectedStatus.
                R.id.iv_collected -> {
                    if (type == 0){
                        ThinkUtil.postThink("android_roleplay_save",Pair("android_name2_save",mAdapter.resIds[mClickPosition].name?:""))
                    }
                    // Kept so the status observer can swap this icon once the server answers.
                    mCollectedImageView = v as ImageView
                    PopUtils.showLoadingPop(requireActivity())
                    val id = mAdapter.resIds[mClickPosition].id.toString()
                    // A current favorite of 1 sends "0"; any other value, including null or 0,
                    // sends "1".
                    val favorite =  if (mAdapter.resIds[mClickPosition].favorite != 1){ "1" }else{ "0" }
                    viewModel.collectedRole(PostCollectedRoleInfo(id,favorite))
                }
                R.id.rl_right -> {
                    // Arrow buttons step the banner one page forward or back with a smooth scroll.
                    binding.banner.setCurrentItem(binding.banner.getCurrentItem() + 1, true);
                }
                R.id.rl_left -> {
                    binding.banner.setCurrentItem(binding.banner.getCurrentItem() - 1, true);
                }
                R.id.ll_start ->{
                    if (type == 0){
                        ThinkUtil.postThink("android_roleplay_discover_start",Pair("android_name_rolepaly",mAdapter.resIds[mClickPosition].name?:""))
                    }else if (type == 3){
                        ThinkUtil.postThink("android_roleplay_favorite_start",Pair("android_name3_favorite",mAdapter.resIds[mClickPosition].name?:""))
                    }

                    // The cost config is read from a JSON string in SharedPreferences; when
                    // parsing yields null the click starts nothing.
                    val chatRoleConfigInfo = Gson().fromJson<ChatRoleConfigInfo>(
                        SPUtils.getInstance().getString("chatRoleConfig"),
                        ChatRoleConfigInfo::class.java
                    )
                    if (chatRoleConfigInfo != null){
                        // Comma-separated character ids stored per user id, listing the characters
                        // that have image assist.
                        val imageAssistList = SPUtils.getInstance().getString("imageAssistList" + DataCache.cacheUserInfo.value?.user_id,"")
                        val imageAssistIds = imageAssistList.split(",").toMutableList()
                        // Cost = base + response coin per 200 over 800 + past-count coin per 2
                        // over 6. Example: 10 + 2*(1200-800)/200 + 3*(10-6)/2 = 10 + 4 + 6 = 20;
                        // values below 800 or 6 lower the cost.
                        val coin = (chatRoleConfigInfo.character_coin +chatRoleConfigInfo.character_response_coin *(chatRoleConfigInfo.user_character_response-800)/200 + chatRoleConfigInfo.character_past_count_coin*(chatRoleConfigInfo.user_character_past_count-6)/2).toString()
                        val chatId =  mAdapter.resIds[mClickPosition].conversation_id
                        val info =  mAdapter.resIds[mClickPosition]
                        var isOpen = false
                        // Image assist is passed as on only when this character id is in the
                        // stored list and the cached user is VIP.
                        if (imageAssistIds.contains(mAdapter.resIds[mClickPosition].id.toString())){
                            if (DataCache.cacheUserInfo.value?.vip == true){
                                isOpen = true
                            }
                        }

                        // Opens the chat screen with the cost as a string, the saved conversation
                        // id, the whole character bean and the image-assist flag as "1" or "0".
                        Internals.internalStartActivity(
                            requireActivity(),
                            ChatGpt4DetailsActivity::class.java,
                            "coin" to coin,
                            "chatId" to chatId,
                            "info" to info,
                            "image_assist" to if (isOpen)"1" else "0")
                    }
                }
            }
        }
        // Tells the adapter which mode it renders.
        mAdapter.mType = type
        // Keeps up to seven pages on each side of the current page attached instead of recycled.
        binding.banner.getViewPager2().setOffscreenPageLimit(7)
        // Page 1 is the start item; the load and removal paths jump back to 1 to show the first
        // character again.
        binding.banner.setStartPosition(1)
            .setAdapter(mAdapter)
            .setIndicator(CircleIndicator(requireContext()), false)
            .removeIndicator()
            .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            .isAutoLoop(false)
            .setScrollTime(300)
            .setBannerGalleryEffect(20, 20)
            .addOnPageChangeListener(object : OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Moves the dot highlight, updates the favorites counter as position+1 of the
                // size, and tells the adapter which page is current.
                override fun onPageSelected(position: Int) {
                    mPointAdapter.mChoicePosition = position
                    mPointAdapter.notifyItemRangeChanged(0, mPointAdapter.itemCount)
                    if (type == 3){
                        binding.tvNumber1.text = (position+1).toString()
                        binding.tvNumber2.text = "/"+ mAdapter.resIds.size
                    }
                    mAdapter.mCurrPosition = position
                    mAdapter.notifyRefresh()

                    // The tips popup needs the stored flag unset, a loaded list (refreshView is
                    // set on the first non-empty load) and mode 0; the first selection after each
                    // load is skipped because isFirst is true.
                    if (!SPUtils.getInstance().getBoolean("ShowRolePlayTips3", false)){
                        if (mAdapter.refreshView != null){
                            if (type == 0){
                                if (isFirst ==false){
                                    showTips3Pop()
                                }else{
                                    isFirst = false
                                }
                            }
                        }
                    }

                    // Broadcasts the selected character's image, tagged with the mode so receivers
                    // can tell the two lists apart.
                    val imageMessage = MessageEvent<Any>("bgImage")
                    imageMessage.setData(mAdapter.resIds[position].img)
                    imageMessage.msg = type.toString()
                    EventBusUtil.sendEvent(imageMessage)
                }

            })
            .setOnBannerListener { data, position ->

            }
        //下标
        mPointAdapter = ChoiceRolePointAdapter()
        // Horizontal row for the dots; item animations are removed before the adapter is attached.
        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvChoicePoint.layoutManager = linearLayoutManager
        binding.rvChoicePoint.removeAllAnimation()
        binding.rvChoicePoint.adapter = mPointAdapter

        // Mode 0 ends with the dots and refresh button visible and the counter hidden, and starts
        // the discovery load.
        if (type == 0){
            binding.noDataBinding.image.setImageResource(R.drawable.ic_bft)
            binding.noDataBinding.text.text = StringUtils.getString(R.string.bft)

            viewModel.getChatRoleList(type.toString())
            binding.rlRefresh.makeGone()
            binding.rvChoicePoint.makeVisible()
            binding.rlRefresh.makeVisible()
            binding.tvNumber1.makeGone()
            binding.tvNumber2.makeGone()
        }else if (type == 3){
            // Mode 3 hides the dots and refresh button, shows the counter and starts the favorites
            // load.
            binding.rvChoicePoint.makeGone()
            binding.rlRefresh.makeGone()

            binding.tvNumber1.makeVisible()
            binding.tvNumber2.makeVisible()
            binding.noDataBinding.image.setImageResource(R.drawable.ic_favorite)
            binding.noDataBinding.text.text = StringUtils.getString(R.string.myfavorite)
            binding.rlRefresh.makeGone()
            viewModel.getFavoriteRoleList()
        }


        // Marks the refresh as user-started before reloading, so the observer may show the tips
        // popup afterwards.
        binding.rlRefresh.throttleClicks(){
            ThinkUtil.postThink("android_roleplay_discover_refresh")
            isClickRefresh = true
            viewModel.getChatRoleList(type.toString())
        }

        // A non-empty list resets both positions, rebuilds the dots and hands the list to the
        // banner; an empty list clears the banner; a null list leaves the adapter's data as it
        // was.
        viewModel.mRoleList.observe(viewLifecycleOwner){
            var isNoData = true
            if (it.isNullOrEmpty()){
                isNoData = true
            }else {
                isNoData =false
            }
            if (isNoData == false){
                // The dots are rebuilt from scratch, one per character id, so their count matches
                // the new list.
                mPointAdapter.data.clear()
                mPointAdapter.mChoicePosition = 0
                mAdapter.mCurrPosition = 0
                if (type == 3){
                    binding.tvNumber1.text = "1"
                    binding.tvNumber2.text = "/"+ it.size
                }
                for (i  in it){
                    mPointAdapter.addData(i.id.toString())
                }
                mAdapter.resIds = it
                // Also the anchor view for the tips popup; it stays null until the first non-empty
                // load.
                mAdapter.refreshView = binding.rlRefresh
                mAdapter.setDatas(it)
                // Posted so the page transform is reapplied after the new pages are laid out.
                binding.banner.getViewPager2().post {
                    binding.banner.getViewPager2().requestTransform()
                }
                // Returns to the start item; its page selection clears isFirst rather than showing
                // the tips.
                binding.banner.setCurrentItem(1, true)
                // After a user refresh in mode 0, the tips popup is shown once and isClickRefresh
                // is cleared.
                if (!SPUtils.getInstance().getBoolean("ShowRolePlayTips3", false)){
                    if (mAdapter.refreshView != null){
                        if (type == 0){
                            if (isClickRefresh ==true){
                                isClickRefresh = false
                                showTips3Pop()
                            }
                        }
                    }
                }
            }else{
                if (it != null){
                    mPointAdapter.data.clear()
                    mPointAdapter.mChoicePosition = 0
                    mAdapter.mCurrPosition = 0
                    mAdapter.resIds = it
                    mAdapter.setDatas(it)
                    binding.banner.getViewPager2().post {
                        binding.banner.getViewPager2().requestTransform()
                    }
                }
            }
            // Toggles body and empty view from the adapter's list and broadcasts the first image,
            // or an empty string when there is nothing, so the background clears.
            if (mAdapter.resIds.size>0){
                binding.llNoData.makeGone()
                binding.llBody.makeVisible()
                if (type == 3){
                    binding.tvNumber1.makeVisible()
                    binding.tvNumber2.makeVisible()
                }
                val imageMessage = MessageEvent<Any>("bgImage")
                imageMessage.setData(mAdapter.resIds[0].img)
                imageMessage.msg = type.toString()
                EventBusUtil.sendEvent(imageMessage)
            }else{
                binding.llNoData.makeVisible()
                binding.llBody.makeGone()
                if (type == 3){
                    binding.tvNumber1.makeGone()
                    binding.tvNumber2.makeGone()
                }
                val clearImageMessage = MessageEvent<Any>("bgImage")
                clearImageMessage.setData("")
                clearImageMessage.msg = type.toString()
                EventBusUtil.sendEvent(clearImageMessage)
            }

        }
        // Only values of 0 or more are applied to the clicked item and its icon; the loading pop
        // is dismissed for every value.
        viewModel.mRoleCollectedStatus.observe(this){
            if (it >=0){
                mAdapter.resIds[mClickPosition].favorite = it
                if (it ==1){
                    mCollectedImageView?.setImageResource(R.drawable.ic_choose)
                }else{
                    mCollectedImageView?.setImageResource(R.drawable.ic_un_choose)
                }
                // Broadcasts the updated bean with this mode in msg so receiveEvent in other
                // instances can sync or reload.
                val collect = MessageEvent<ChatRoleConfigInfo.CharacterBean>("changeCollectRole")
                collect.setData(mAdapter.resIds[mClickPosition])
                collect.msg = type.toString()
                EventBusUtil.sendEvent(collect)
            }
            PopUtils.dismissLoading()
        }
        // Redraws the cards when the cached VIP flag changes; a null flag is stored as false.
        DataCache.cacheUserInfo.observe(this){cacheUserInfo ->
            if (cacheUserInfo!= null){
                val oldVip = mOldVip
                "old:${oldVip}new:${cacheUserInfo.vip}"
                if (cacheUserInfo.vip != mOldVip){
                    if (mAdapter.resIds.size >0){
                        //刷新
                        mAdapter.notifyRefresh()
                    }
                    mOldVip = cacheUserInfo.vip?:false
                }
            }
        }
    }

    /**
     * Reload events set isFirst first, so the page selection caused by the reload does not show
     * the tips popup.
     */
    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            "requestRoleList" ->{
                if (type == 0){
                    isFirst = true
                    viewModel.getChatRoleList(type.toString())
                }
            }

            "DiscountChangeUser" ->{
                // A user change reloads whichever list this instance shows.
                if (type == 3){
                    viewModel.getFavoriteRoleList()
                }else{
                    isFirst = true
                    viewModel.getChatRoleList(type.toString())
                }
            }

            "changeReplyPreferenceConfig" ->{
                if (type == 0){
                    isFirst = true
                    viewModel.getChatRoleList(type.toString())
                }
            }
            "plusActivityFinish" ->{
            }
            "chatChangeChatId" ->{
                // The data is the new conversation id and msg holds the character id; the first
                // matching item takes it, so the next start opens that conversation.
                val conversation_id = event.getData() as Int
                val characterId = event.msg.toAllInt()
                for ( i in 0 until  mAdapter.resIds.size){
                    if (mAdapter.resIds[i].id ==characterId){
                        mAdapter.resIds[i].conversation_id = conversation_id
                        break
                    }
                }
            }

            "changeImageAssist" ->{
                // Only events sent from a different mode redraw the cards; the sender's own
                // instance is skipped.
                val senderType = event.msg.toAllInt()
                val isImageAssist = event.getData() as Int
                if (senderType != type){
                    if (mAdapter.resIds.size >0){
                        //刷新
                        mAdapter.notifyRefresh()
                        dataBinding.banner.getViewPager2().post {
                            dataBinding.banner.getViewPager2().requestTransform()
                        }
                    }
                }
            }
            "changeCollectRole" ->{
                //收藏和discover刷新
                val senderType = event.msg.toAllInt()
                // The favorites instance reloads from the server when the item became a favorite
                // or the sender tag is 10; all other cases edit the local list in place.
                val characterBean = event.getData() as ChatRoleConfigInfo.CharacterBean
                // && binds tighter than ||, so this reads (favorite is 1 and mode 3) or (sender 10
                // and mode 3).
                if (characterBean.favorite ==1 && type ==3
                    || (senderType== 10 ) && type ==3){
                    viewModel.getFavoriteRoleList()
                }else{
                    if (mAdapter.resIds.size >0){
                        for ( i in 0 until  mAdapter.resIds.size){
                            if (mAdapter.resIds[i].id == characterBean.id){
                                // Discovery only updates the flag; favorites drops the unfavorited
                                // item and its dot at the same index.
                                if (type == 0){
                                    mAdapter.getData(i).favorite = characterBean.favorite
                                }else if (type == 3){
                                    mAdapter.resIds.removeAt(i)
                                    mPointAdapter.removeAt(i)
                                }
                                break
                            }
                        }
                        // Favorites rebuilds the banner from the trimmed list; discovery just
                        // redraws.
                        if (type == 3){
                            mAdapter.mCurrPosition = 0
                            mAdapter.setDatas(mAdapter.resIds)
                        }else{
                            //刷新
                            mAdapter.notifyRefresh()
                            dataBinding.banner.getViewPager2().post {
                                dataBinding.banner.getViewPager2().requestTransform()
                            }
                        }
                        // Favorites goes back to the first item and resets the counter; for
                        // example five items minus one gives "1" and "/4".
                        if (type == 3){
                            if (mAdapter.resIds.size >0){
                                dataBinding.banner.getViewPager2().post{
                                    dataBinding.banner.getViewPager2().requestTransform()
                                }
                                dataBinding.banner.setCurrentItem(1, true)
                            }
                            mPointAdapter.mChoicePosition = 0
                            mPointAdapter.notifyDataSetChanged()

                            if (type == 3){
                                dataBinding.tvNumber1.text = "1"
                                dataBinding.tvNumber2.text = "/"+ mAdapter.resIds.size
                            }
                            if (mAdapter.resIds.size>0){
                                dataBinding.llNoData.makeGone()
                                dataBinding.llBody.makeVisible()
                            }else{
                                dataBinding.llNoData.makeVisible()
                                dataBinding.llBody.makeGone()
                            }
                            // Sends the first remaining image, or an empty string when the list is
                            // empty or the image is null.
                            val imageMessage = MessageEvent<Any>("bgImage")
                            imageMessage.setData(if (mAdapter.resIds.size>0)mAdapter.resIds[0].img?:"" else "")
                            imageMessage.msg = type.toString()
                            EventBusUtil.sendEvent(imageMessage)
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Shows the tips popup to the left of the refresh view, only when
     * CommonUtils.isPostTime(1000L) returns true; the shown flag is then stored, so it appears at
     * most once while that preference lasts.
     */
    fun showTips3Pop() {
        if (CommonUtils.isPostTime(1000L)) {
            XPopup.Builder(requireContext())
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .isDestroyOnDismiss(true)
                .atView(mAdapter.refreshView)
                .hasShadowBg(false)
                .popupPosition(PopupPosition.Left)
                .popupAnimation(PopupAnimation.ScrollAlphaFromRight)
                .navigationBarColor(ColorUtils.getColor(R.color.page_dark_bg))
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                    }
                })
                .asCustom(RolePlayTips3PopWindow(requireContext())).show()
            SPUtils.getInstance().put("ShowRolePlayTips3", true)
            // Makes the next page selection skip the tips again.
            isFirst = true
        }
    }

    /**
     * Icon of the last clicked favorite toggle, kept until the collect-status observer updates it.
     */
    private var mCollectedImageView: ImageView? = null
    /**
     * Last seen VIP flag, compared in the user-info observer.
     */
    private var mOldVip = false
}
