/*
 * Runs one chat screen with a role character: it shows the greeting and paged history, sends
 * questions, and polls every ten seconds until each answer arrives. A send goes out through the
 * view model, and the `mChatId` observer gives the new server ids to the pending last row.
 * `mChatResult` and `mChatReResult` then either finish that row, mark it failed, or schedule the
 * next poll. The fields `isWaiting`, `isReTry`, `mCurChatId`, `mSelectedPosition` and `mChatId`
 * are the state these observers share, and `isWaiting` blocks a new send, a reset or a retry while
 * a turn is open. Each user has two comma-joined lists in SharedPreferences, for pending chat ids
 * and role ids. These lists are edited here and announced through EventBus events.
 */
package com.ai.writingassistant.superrobot.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ChatGPT4BodyAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityChatGpt4DetailsBinding
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.model.main.RoleChatDetailsInfo
import com.ai.writingassistant.superrobot.model.main.UpGradeInfo
import com.ai.writingassistant.superrobot.model.post.PostCollectedRoleInfo
import com.ai.writingassistant.superrobot.model.post.PostResetRoleChatInfo
import com.ai.writingassistant.superrobot.model.post.SumbGpt4ChatPostInfo
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeInVisible
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.utils.toAllInt
import com.ai.writingassistant.superrobot.viewmodel.ChatGpt4DetailsViewModel
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.RateAppPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.RoleDetailsPopupWindow
import com.selvenor.common.CommonData
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.statusBar
import com.selvenor.ext.throttleClicks
import com.selvenor.ext.toast
import com.selvenor.utils.EventBusUtil
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import kotlin.random.Random
import org.json.JSONException
import org.libpag.PAGFile

/**
 * Binds the chat layout to `ChatGpt4DetailsViewModel`. Almost all wiring sits in `initView`, where
 * each LiveData observer reacts to one kind of server reply.
 */
class ChatGpt4DetailsActivity : BaseMainActivity<ActivityChatGpt4DetailsBinding, ChatGpt4DetailsViewModel>() {
    /**
     * Read from the required "info" intent extra in `initView`. Supplies the name, header,
     * background, greetings and favorite flag, and later is sent out whole with the collect event.
     */
    lateinit var mInfo:ChatRoleConfigInfo.CharacterBean
    /**
     * Parsed from the "chatRoleConfig" preference string on each `initView`. It stays nullable
     * because the parse result is stored as is.
     */
    var mChartConfigInfo: ChatRoleConfigInfo? = null
    /**
     * Conversation id, where 0 or less means no conversation exists yet. It gates the reset button
     * and the history load, and it is sent with every question. It is reset to 0 after a reset and
     * replaced by `conversion_id` from send responses and answers.
     */
    var mChatId = 0
    /**
     * Paging cursor for history: 0 asks for the newest page, and each pull-to-refresh sets it to
     * the id of the top row.
     */
    private var mLastId = 0
    lateinit var mAdapter:ChatGPT4BodyAdapter
    /**
     * Id of the turn that is being polled. Poll retries use it, and an answer counts as the
     * awaited one only when its id equals this value.
     */
    private var mCurChatId = 0
    /**
     * Row index the retry branch overwrites when a retried turn fails with status 3. It is set to
     * the appended row on retry, or to the last row when polling resumes from history.
     */
    private var mSelectedPosition = 0
    /**
     * Kept so that a collect or uncollect result can update the popup that is already open.
     */
    private var roleDetailsPop:RoleDetailsPopupWindow?=null
    /**
     * True only while the open turn began from a "tryRoleChatAgain" event. It picks which half of
     * the `mChatResult` observer runs.
     */
    private var isReTry = false
    /**
     * True from the moment a question or retry goes out until its answer, failure or null result
     * comes back. While it is set, reset and retry are refused.
     */
    var isWaiting = false
    /**
     * Greeting shown as the first answer row. It is picked at random from `mDefaultMessage`,
     * otherwise it comes from the intent, otherwise it stays empty.
     */
    private var mFirstContent = ""
    var characterId:String="0"
    /**
     * Candidate greetings copied from `mInfo.default_message`. A reset picks again from this list.
     */
    private var mDefaultMessage = mutableListOf<String>()
    /**
     * Coin price string from the intent, "1" if absent. It is shown in `mHaveCoin` and subtracted
     * from the cached user coins when an awaited answer arrives.
     */
    var mCoin = "1"
    /**
     * Sent with each question only when the cached user is VIP; every other user sends "0".
     */
    var image_assist = "0"
    override fun getLayoutId(): Int = R.layout.activity_chat_gpt4_details

    /**
     * On a finger-down, hides the keyboard if the touch falls outside the input area, then
     * dispatches as usual. Every other action goes to the window first, and to the activity's
     * `onTouchEvent` only when the window does not consume it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = currentFocus
            if (isShouldHideInput(currentFocus, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            }
            return super.dispatchTouchEvent(ev)
        }
        return if (window.superDispatchTouchEvent(ev)) true else onTouchEvent(ev)
    }

    /**
     * Builds the whole screen in one pass. It reads the intent, clears this role's finished flag,
     * sets up the list and input, and registers every observer. Observers registered here are the
     * only place where server replies change the rows.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        statusBar(R.color.chat_status_bar, false)
        mCoin = intent.getStringExtra("coin")?:"1"
        mChatId = intent.getIntExtra("chatId",0)
        image_assist = intent.getStringExtra("image_assist")?:"0"
        // The cast fails if the "info" extra is absent or of another type, so every caller must
        // pass a `CharacterBean`.
        mInfo = intent.getSerializableExtra("info") as ChatRoleConfigInfo.CharacterBean
        mChartConfigInfo = Gson().fromJson(SPUtils.getInstance().getString("chatRoleConfig"), ChatRoleConfigInfo::class.java)
        // Prefers `character_id` and falls back to `id` when it is 0 or less. For example,
        // `character_id` 0 with `id` 42 gives "42", and 17 with 42 gives "17".
        characterId = if(mInfo.character_id<=0){
            mInfo.id.toString()
        }else{
            mInfo.character_id.toString()
        }
        val mMessage = mInfo.default_message
        if(mMessage!=null && !mMessage.isEmpty()){
            mDefaultMessage.addAll(mMessage)
        }
        // `nextInt(0, size)` excludes the upper bound, so with three greetings the index is 0, 1
        // or 2.
        if(mDefaultMessage.isNotEmpty()){
            mFirstContent = mDefaultMessage[Random.nextInt(0,mDefaultMessage.size)]
        }else{
            mFirstContent = intent.getStringExtra("myRoleFirstContent")?:""
        }
        // Entering the chat drops this role from the user's comma-joined role list. For example,
        // "5,9" with `characterId` "9" is stored back as "5". `remove` drops only the first match.
        // The key holds the user id, which becomes "null" in the key when no user is cached.
        val mSumbStr = SPUtils.getInstance().getString("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}","")
        val mSuccessList = mSumbStr.split(",").toMutableList()
        if(mSuccessList.contains(characterId)){
            mSuccessList.remove(characterId)
        }
        SPUtils.getInstance().put("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessList.joinToString(","))
        // Tells listeners that this role's entry was removed on opening, before any answer
        // arrives.
        EventBusUtil.sendEvent(
            MessageEvent<Any?>(
                "roleChatSuccessChangeFirst"
            )
        )
        dataBinding.apply {
            // Glide decodes into a plain bitmap target, so the placeholder shows until the image
            // is ready. Only then is the bitmap set on `bg`.
            Glide.with(this@ChatGpt4DetailsActivity).asBitmap().load(mInfo.chat_background).apply(RequestOptions().placeholder(R.mipmap.chat_bg_placeholder).dontAnimate().centerCrop()).into(object :
                SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    bg.setImageBitmap(resource)
                }
            })
            Glide.with(this@ChatGpt4DetailsActivity).asBitmap().load(mInfo.header).apply(RequestOptions().placeholder(R.mipmap.role_head_placeholder).dontAnimate().centerCrop()).into(object :
                SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    mHeader.setImageBitmap(resource)
                }
            })
            mHowTextView.typeface = Typeface.createFromAsset(assets, "ArialBold.ttf")
            titleBinding.apply {
                mChartImgShow.setImageResource(R.mipmap.chat_image_show)
                rlCoin.makeGone()
                // Reset needs an existing conversation and no open turn. After confirmation it
                // shows a loading popup and asks the server, and the `resetSuccess` observer
                // clears the rows.
                rlSaveBaseTitle.throttleClicks {
                    if(mChatId<=0){
                        toast("No conversation currently, cannot be reset")
                        return@throttleClicks
                    }
                    if(!isWaiting){
                        XPopup.Builder(this@ChatGpt4DetailsActivity)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .isDestroyOnDismiss(true)
                            .asCustom(
                                NotifyPopWindow(this@ChatGpt4DetailsActivity,"The content will be reset and the current historical content will be cleared. Are you sure you want to proceed to the next step?", {
                                    PopUtils.showLoadingPop(this@ChatGpt4DetailsActivity)
                                    viewModel.resetRoleChat(PostResetRoleChatInfo(characterId))
                                }, R.mipmap.notify_reset_chat, null, true, StringUtils.getString(R.string.ok_string)
                                )
                            )
                            .show()
                    }else{
                        toast("Please be patient and wait for the previous reply！")
                    }

                }
            }
            mHaveCoin.text = mCoin

            // The callback gets the keyboard height in pixels. A height of 0 or less means the
            // keyboard closed, so focus is dropped and the input collapses through the focus
            // listener. Any other height becomes the input's bottom margin, which lifts it above
            // the keyboard, and the list jumps to the last row. `mAdapter` is assigned further
            // down, so this relies on the callback firing only after `initView` ends.
            KeyboardUtils.registerSoftInputChangedListener(this@ChatGpt4DetailsActivity) {
                if(it<=0){
                    editInput.clearFocus()
                    val params = mInputEditLayout.layoutParams as LinearLayout.LayoutParams
                    params.bottomMargin = 0
                    mInputEditLayout.layoutParams=params
                }else{
                    val params = mInputEditLayout.layoutParams as LinearLayout.LayoutParams
                    params.bottomMargin = it
                    mInputEditLayout.layoutParams=params
                    rvBody.scrollToPosition(mAdapter.data.size-1)
                }
            }
            mHaveCoin.text = mCoin
            tvRoleName.text = mInfo.name
            // Switch between the paid and the free send button
            CommonData.characterVALUE.observe(this@ChatGpt4DetailsActivity, FunctionObserver(CharacterInfoObserver(dataBinding, this@ChatGpt4DetailsActivity) as (Any?) -> Unit))
            // Of all child clicks, only the reload view is handled: it asks the view model to
            // regenerate the image for the tapped row's item.
            mAdapter = ChatGPT4BodyAdapter { view, position ->
                when (view.id) {

                    R.id.cl_reload->{
                        viewModel.getChatRoleImageRegenerate(mAdapter.getItem(position))
                    }
                }
            }
            mAdapter.setHasStableIds(true)
            mAdapter.headerName = mInfo.name?:""
            val mLayoutManager = LinearLayoutManager(this@ChatGpt4DetailsActivity)
            // Stacking from the end keeps a short conversation pinned to the bottom, next to the
            // input.
            mLayoutManager.stackFromEnd = true
            rvBody.layoutManager= mLayoutManager
            rvBody.removeAllAnimation()
            rvBody.adapter=mAdapter
            mAdapter.headerImage = mInfo.header?:""
            // Only an existing conversation loads history. The first request uses cursor 0, and
            // older pages come through the refresh listener below.
            if(mChatId>0){
                viewModel.getRoleChatDetailsHistory(
                    mChatId.toString(),
                    mLastId.toString()
                )
                // Loads the bundled animation into the refresh header view and starts it.
                val pagFile: PAGFile = PAGFile.Load(assets, "refresh_pag.pag")
                dataBinding.mRefreshView.apply {
                    setComposition(pagFile)
                    setRepeatCount(0)
                    play()
                }
                mRefreshLayout.setOnRefreshListener {
                    // Load older history before the first message
                    if(mAdapter.itemCount>0){
                        // Uses the top row's id as the cursor, so the next page ends just before
                        // the oldest row shown.
                        mLastId = mAdapter.data[0].id
                    }
                    viewModel.getRoleChatDetailsHistory(mChatId.toString(), mLastId.toString())
                }
                // Receives each history page. Every page is reversed and inserted at index 0, so a
                // page [30, 29, 28] is shown as 28, 29, 30 above the rows already there.
                viewModel.mChartDetails.observe(this@ChatGpt4DetailsActivity) {
                    if(it!=null){
                        val mList:MutableList<RoleChatDetailsInfo> = it.list
                        if(!mList.isEmpty()){
                            mAdapter.addData(0, mList.reversed())
                        }
                        // A last row still in status 1 was sent but not answered when the screen
                        // was left. Polling resumes for it, and sending stays locked until it
                        // resolves. An older page leaves a poll that is already running alone.
                        if(!isWaiting && mAdapter.data.lastOrNull()?.status == 1){
                            mSelectedPosition = mAdapter.itemCount-1
                            mCurChatId = mAdapter.data[mAdapter.itemCount-1].id
                            isReTry = false
                            isWaiting = true
                            viewModel.getChatResult(mCurChatId.toString())
                        }
                        // Scans every row, not only the new page, and asks for image results where
                        // the text has status 2 and the image still has status 1.
                        mAdapter.data.forEach { item->
                            if(item.status == 2 && item.image_status ==1 ){
                                viewModel.getChatRoleImageResult(item)
                            }
                        }
                        // Pull-to-refresh stays enabled only while the server reports more pages.
                        // On the last page a role whose `user_id` is 0 or less gets the greeting
                        // row on top. Otherwise, if the top row's `coin` is 0, its question text
                        // is blanked.
                        if(it.isHas_more){
                            mRefreshLayout.setEnableRefresh(true)
                        }else{
                            mRefreshLayout.setEnableRefresh(false)
                            if(mInfo.user_id<=0){
                                val info = RoleChatDetailsInfo().apply {
                                    answer = mFirstContent
                                    message = arrayListOf<RoleChatDetailsInfo.MessageBean>(
                                        RoleChatDetailsInfo.MessageBean().apply {
                                            type = "text"
                                            content = mFirstContent
                                        }
                                    )
                                    status = 2
                                }
                                mAdapter.addData(0,info)
                            }else{
                                    if(mAdapter.itemCount>0){
                                        if(mAdapter.getItem(0).coin == 0){
                                            mAdapter.getItem(0).question = ""
                                            mAdapter.notifyItemChanged(0)
                                        }
                                    }
                            }
                        }
                    }
                    // Runs even for a null page, so the refresh spinner never stays stuck.
                    mRefreshLayout.finishRefresh()

                }
            }else{
                // With no conversation, the list holds only the greeting row, marked with status 2
                // like a finished answer. The row is added even when `mFirstContent` is empty.
                val info = RoleChatDetailsInfo().apply {
                    answer = mFirstContent
                    message = arrayListOf<RoleChatDetailsInfo.MessageBean>(
                        RoleChatDetailsInfo.MessageBean().apply {
                            type = "text"
                            content = mFirstContent
                        }
                    )
                    status = 2
                }
                mAdapter.addData(info)
            }

            tvWrite.throttleClicks(onClicks = EditInputClick(dataBinding))
            rlClear.throttleClicks(onClicks = ClearInputClick(dataBinding))
            rvBody.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    StringBuilder().append("Scroller:").append(newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Offer a jump back to the newest message when it is out of view
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val lastVisibleItem = manager.findLastVisibleItemPosition()
                    // Compares the last visible row with the last index. For example, with 20 rows
                    // and row 15 as the last visible one, the back-to-bottom card shows unless the
                    // keyboard is up.
                    if (lastVisibleItem != manager.itemCount - 1) {
                        if(!KeyboardUtils.isSoftInputVisible(this@ChatGpt4DetailsActivity)){
                            cardBack.makeVisible()
                        }else{
                            cardBack.makeGone()
                        }
                    }else{
                        cardBack.makeGone()
                    }
                }
            })
            cardBack.throttleClicks(onClicks = ScrollToBottomClick(dataBinding, this@ChatGpt4DetailsActivity))
            editInput.addTextChangedListener(InputTextWatcher(dataBinding, this@ChatGpt4DetailsActivity))
            editInput.setText("")
            // Gaining focus expands the input and picks the send button from the free count, where
            // a missing count reads as 0. For example, 0 shows the coin button and price, and 3
            // shows the free button. Losing focus collapses the input only when it is empty, so
            // typed text keeps the expanded layout.
            editInput.setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus){
                    llInput.isSelected = true
                    tvWrite.makeGone()
                    editInput.makeVisible()
                    if((CommonData.characterVALUE.value?.character_free_count ?: 0) <= 0){
                        ivSend.makeVisible()
                        ivFreeSend.makeGone()
                        cardCoinNumber.makeVisible()
                        cardFreeBody.makeGone()
                    }else{
                        ivSend.makeGone()
                        ivFreeSend.makeVisible()
                        cardCoinNumber.makeGone()
                        cardFreeBody.makeVisible()
                    }
                    if(editInput.text.isNullOrEmpty()){
                        llEditNumberBody.makeInVisible()
                        tvWrite.makeGone()
                        llOther.makeVisible()
                    }else{
                        llEditNumberBody.makeVisible()
                        tvWrite.makeGone()
                        llOther.makeVisible()
                    }
                }else{
                    llInput.isSelected = false
                    if(editInput.text.toString().isEmpty()){
                        tvWrite.makeVisible()
                        editInput.makeGone()
                        llEditNumberBody.makeGone()
                        cardCoinNumber.makeGone()
                        cardFreeBody.makeGone()
                        llOther.makeVisible()
                        if((CommonData.characterVALUE.value?.character_free_count ?: 0) <= 0){
                            ivSend.makeVisible()
                            ivFreeSend.makeGone()
                        }else{
                            ivSend.makeGone()
                            ivFreeSend.makeVisible()
                        }
                    }
                }
            }
            // Sends the typed question as a new chat turn, for coins or free
            ivSend.throttleClicks(onClicks = SendCoinChatClick(dataBinding, this@ChatGpt4DetailsActivity))
            ivFreeSend.throttleClicks(onClicks = SendFreeChatClick(dataBinding, this@ChatGpt4DetailsActivity))
            // Handles the reply to a send. A non-null reply records the new turn id in the user's
            // pending-ids list without duplicating it, then stores it as `mCurChatId` and the
            // conversation id as `mChatId`.
            viewModel.mChatId.observe(this@ChatGpt4DetailsActivity) {info->
                if(info!=null){
                    val mSumbStr = SPUtils.getInstance().getString("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}","")
                    val mSuccessList = mSumbStr.split(",").toMutableList()
                    if(!mSuccessList.contains(info.id.toString())){
                        mSuccessList.add(info.id.toString())
                    }
                    SPUtils.getInstance().put("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessList.joinToString(","))
                    mCurChatId = info.id
                    mChatId = info.conversion_id
                    // The pending row added by sendQuestion is the last row. Giving it the server
                    // ids lets the result lookup by id find it, so they are given before the poll:
                    // a result that is in before the poll suspends is handled at once.
                    mAdapter.data[mAdapter.data.size-1].conversion_id = info.conversion_id
                    mAdapter.data[mAdapter.data.size-1].id = info.id
                    mAdapter.notifyItemChanged(mAdapter.data.size-1)
                    // Starts polling; every later poll is scheduled by the result observers.
                    viewModel.getChatResult(info.id.toString())
                }else{
                    // A null reply means the send failed. The server's reason and code go onto the
                    // pending row, and the lock is released, but the row's status is left
                    // unchanged.
                    mAdapter.data[mAdapter.data.size-1].reason = viewModel.mChatReason
                    mAdapter.data[mAdapter.data.size-1].code = viewModel.mCode
                    mAdapter.notifyItemChanged(mAdapter.data.size-1)
                    isWaiting = false
                    isReTry = false
                }
            }
            // After a confirmed reset it picks a new greeting when there are defaults, clears all
            // rows, and re-adds the greeting only if it is non-empty. It then broadcasts
            // conversation id 0 for this role. The loading popup is closed whether the reset
            // succeeded or not.
            viewModel.resetSuccess.observe(this@ChatGpt4DetailsActivity) {
                if(it){
                    val len = mDefaultMessage.size
                    if(len>0){
                        mFirstContent = mDefaultMessage[Random.nextInt(0,len)]
                    }
                    mAdapter.data.clear()
                    if(mFirstContent.isNotEmpty()){
                        val info = RoleChatDetailsInfo().apply {
                            answer = mFirstContent
                            message = arrayListOf<RoleChatDetailsInfo.MessageBean>(
                                RoleChatDetailsInfo.MessageBean().apply {
                                    type = "text"
                                    content = mFirstContent
                                }
                            )
                            status = 2
                        }
                        mAdapter.addData(0,info)
                    }
                    mAdapter.notifyDataSetChanged()
                    // Back to "no conversation", so the reset button refuses again and the next
                    // send starts a new conversation.
                    mChatId = 0
                    val event = MessageEvent<Any?>("chatChangeChatId")
                    event.data = mChatId
                    event.msg = characterId
                    EventBusUtil.sendEvent(event)
                }
                PopUtils.dismissLoading()
            }
            // Handles each poll result. While `isReTry` is set, the first half runs. It differs
            // from the second half only in failure handling: a status 3 result replaces the row at
            // `mSelectedPosition` and clears `mCurChatId` from the pending list, instead of the
            // last row and the result's own id.
            viewModel.mChatResult.observe(this@ChatGpt4DetailsActivity) {
                if(isReTry){
                    if(it!=null){
                        // A finished answer needs both a non-null `answer` and status 2. Every
                        // other non-null result is either a failure (status 3) or still pending.
                        if(it.answer!=null&& it.status == 2){
                            // Carries the `mChatId` held before this result, since it is updated
                            // from the answer only further down.
                            val changeEvent = MessageEvent<Any?>("chatChangeChatId")
                            changeEvent.data = mChatId
                            changeEvent.msg = characterId
                            EventBusUtil.sendEvent(changeEvent)
                            // Finds the row by server id. When no row has that id, the loop ends
                            // with no change at all.
                            for(position in 0 until mAdapter.itemCount){
                                if(mAdapter.getItem(position).id == it.id){
                                    // Only the awaited turn charges coins and closes the turn. A
                                    // matching row that is not the awaited turn is just replaced
                                    // and scrolled to, lower down.
                                    if(it.id == mCurChatId && isWaiting){
                                        DataCache.cacheUserInfo.value?.apply {
                                            // Subtracts the price from the cached coin count. For
                                            // example, coins "10" and `mCoin` "1" give "9".
                                            coin = (coin.toAllInt() - mCoin.toAllInt()).toString()
                                        }
                                        // Writes the same object back to the LiveData so that its
                                        // observers are notified of the changed coin field.
                                        DataCache.cacheUserInfo.value=DataCache.cacheUserInfo.value
                                        EventBusUtil.sendEvent(MessageEvent<Any?>("getUserInfo"))
                                        // The server's `grade` flag opens the rating popup.
                                        if(it.grade){
                                            XPopup.Builder(this@ChatGpt4DetailsActivity)
                                                .dismissOnTouchOutside(false)
                                                .dismissOnBackPressed(false)
                                                .isDestroyOnDismiss(true)
                                                .asCustom(
                                                    RateAppPopWindow(this@ChatGpt4DetailsActivity)
                                                )
                                                .show()
                                        }
                                        mChatId = it.conversion_id
                                        mAdapter.data[position] = it
                                        mAdapter.notifyItemChanged(position)
                                        // Scroll so the top of the answer card stays visible
                                        val rowView: View? = mLayoutManager.findViewByPosition(position)
                                        val bodyCard = rowView?.findViewById<LinearLayoutCompat>(R.id.mBodyCardView)
                                        // Scrolls by the answer card's top inside its row. For
                                        // example, a card 24 px below the row top gives offset
                                        // -24, which puts the card top at the list's top edge. A
                                        // row that is not laid out gives offset 0.
                                        val wholeMargin = bodyCard?.top?:0
                                        mLayoutManager.scrollToPositionWithOffset(position, -wholeMargin)
                                        isWaiting = false
                                        isReTry = false
                                        // The turn is over, so its id leaves the user's pending
                                        // list and the role leaves the role list. Listeners hear
                                        // about both through the two events sent next.
                                        val mSumbStr = SPUtils.getInstance().getString("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}","")
                                        val mSuccessList = mSumbStr.split(",").toMutableList()
                                        if(mSuccessList.contains(mCurChatId.toString())){
                                            mSuccessList.remove(mCurChatId.toString())
                                        }
                                        SPUtils.getInstance().put("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessList.joinToString(","))
                                        val mSumbSuccessStr = SPUtils.getInstance().getString("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}","")
                                        val mSuccessRoleList = mSumbSuccessStr.split(",").toMutableList()
                                        if(mSuccessRoleList.contains(characterId)){
                                            mSuccessRoleList.remove(characterId)
                                        }
                                        SPUtils.getInstance().put("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessRoleList.joinToString(","))
                                        EventBusUtil.sendEvent(
                                            MessageEvent<Any?>(
                                                "roleChatSuccessChange"
                                            )
                                        )
                                        EventBusUtil.sendEvent(
                                            MessageEvent<Any?>(
                                                "chatChange"
                                            )
                                        )
                                        // An image still in progress is requested once after 10
                                        // seconds. The row is read at `position` when the delay
                                        // ends, not now.
                                        if(it.image_status ==1 ){
                                            Handler().postDelayed({
                                                viewModel.getChatRoleImageResult(mAdapter.getItem(position))
                                            }, 10000L)
                                        }
                                        return@observe
                                    }
                                    mAdapter.data[position] = it
                                    mAdapter.notifyItemChanged(position)
                                    val rowView: View? = mLayoutManager.findViewByPosition(position)
                                    val bodyCard = rowView?.findViewById<LinearLayoutCompat>(R.id.mBodyCardView)
                                    val wholeMargin = bodyCard?.top?:0
                                    mLayoutManager.scrollToPositionWithOffset(position, -wholeMargin)
                                    if(it.image_status ==1 ){
                                        Handler().postDelayed({
                                            viewModel.getChatRoleImageResult(mAdapter.getItem(position))
                                        }, 10000L)
                                    }
                                    return@observe
                                }
                            }
                        }else{
                            // Status 3 ends a retried turn. The failed result replaces the retried
                            // row, and both per-user lists lose their entries.
                            if(it.status == 3){
                                isWaiting = false
                                isReTry = false
                                mAdapter.data[mSelectedPosition] = it
                                mAdapter.notifyItemChanged(mSelectedPosition)
                                val mSumbStr = SPUtils.getInstance().getString("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}","")
                                val mSuccessList = mSumbStr.split(",").toMutableList()
                                if(mSuccessList.contains(mCurChatId.toString())){
                                    mSuccessList.remove(mCurChatId.toString())
                                }
                                SPUtils.getInstance().put("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessList.joinToString(","))
                                val mSumbSuccessStr = SPUtils.getInstance().getString("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}","")
                                val mSuccessRoleList = mSumbSuccessStr.split(",").toMutableList()
                                if(mSuccessRoleList.contains(characterId)){
                                    mSuccessRoleList.remove(characterId)
                                }
                                SPUtils.getInstance().put("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessRoleList.joinToString(","))
                                EventBusUtil.sendEvent(MessageEvent<Any?>("roleChatSuccessChange"))
                                EventBusUtil.sendEvent(MessageEvent<Any?>("chatChange"))
                            }else{
                                // Still pending, so the same turn is polled again in 10 seconds.
                                // The next result comes back through this observer.
                                Handler().postDelayed({
                                    viewModel.getChatResult(mCurChatId.toString())
                                }, 10000L)
                            }

                        }

                    }else{
                        // A null poll result counts as a failure. The view model's reason and code
                        // go onto the last row, which gets status 3, and the turn is closed like
                        // any other failure.
                        mAdapter.data[mAdapter.data.size-1].reason = viewModel.mChatReason
                        mAdapter.data[mAdapter.data.size-1].code = viewModel.mCode
                        mAdapter.data[mAdapter.data.size-1].status = 3
                        mAdapter.notifyItemChanged(mAdapter.data.size-1)
                        isWaiting = false
                        isReTry = false
                        val mSumbStr = SPUtils.getInstance().getString("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}","")
                        val mSuccessList = mSumbStr.split(",").toMutableList()
                        if(mSuccessList.contains(mCurChatId.toString())){
                            mSuccessList.remove(mCurChatId.toString())
                        }
                        SPUtils.getInstance().put("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessList.joinToString(","))
                        val mSumbSuccessStr = SPUtils.getInstance().getString("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}","")
                        val mSuccessRoleList = mSumbSuccessStr.split(",").toMutableList()
                        if(mSuccessRoleList.contains(characterId)){
                            mSuccessRoleList.remove(characterId)
                        }
                        SPUtils.getInstance().put("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessRoleList.joinToString(","))
                        EventBusUtil.sendEvent(MessageEvent<Any?>("roleChatSuccessChange"))
                        EventBusUtil.sendEvent(MessageEvent<Any?>("chatChange"))
                    }

                }else{
                    if(it!=null){
                        // The ordinary, non-retry path. Its success handling matches the retry
                        // branch step by step.
                        if(it.answer!=null&&it.status == 2){
                            val changeEvent = MessageEvent<Any?>("chatChangeChatId")
                            changeEvent.data = mChatId
                            changeEvent.msg = characterId
                            EventBusUtil.sendEvent(changeEvent)
                            for(position in 0 until mAdapter.itemCount){
                                if(mAdapter.getItem(position).id == it.id){
                                    if(it.id == mCurChatId && isWaiting){
                                        DataCache.cacheUserInfo.value?.apply {
                                            coin = (coin.toAllInt() - mCoin.toAllInt()).toString()
                                        }
                                        DataCache.cacheUserInfo.value=DataCache.cacheUserInfo.value
                                        EventBusUtil.sendEvent(MessageEvent<Any?>("getUserInfo"))
                                        if(it.grade){
                                            XPopup.Builder(this@ChatGpt4DetailsActivity)
                                                .dismissOnTouchOutside(false)
                                                .dismissOnBackPressed(false)
                                                .isDestroyOnDismiss(true)
                                                .asCustom(
                                                    RateAppPopWindow(this@ChatGpt4DetailsActivity)
                                                )
                                                .show()
                                        }
                                        // The conversation id taken from the answer replaces any
                                        // earlier one, so later sends join this conversation.
                                        mChatId = it.conversion_id
                                        mAdapter.data[position] = it
                                        mAdapter.notifyItemChanged(position)
                                        // Scroll so the top of the answer card stays visible
                                        val rowView: View? = mLayoutManager.findViewByPosition(position)
                                        val bodyCard = rowView?.findViewById<LinearLayoutCompat>(R.id.mBodyCardView)
                                        val wholeMargin = bodyCard?.top?:0
                                        mLayoutManager.scrollToPositionWithOffset(position, -wholeMargin)
                                        isWaiting = false
                                        isReTry = false
                                        val mSumbStr = SPUtils.getInstance().getString("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}","")
                                        val mSuccessList = mSumbStr.split(",").toMutableList()
                                        if(mSuccessList.contains(mCurChatId.toString())){
                                            mSuccessList.remove(mCurChatId.toString())
                                        }
                                        SPUtils.getInstance().put("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessList.joinToString(","))
                                        val mSumbSuccessStr = SPUtils.getInstance().getString("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}","")
                                        val mSuccessRoleList = mSumbSuccessStr.split(",").toMutableList()
                                        if(mSuccessRoleList.contains(characterId)){
                                            mSuccessRoleList.remove(characterId)
                                        }
                                        SPUtils.getInstance().put("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessRoleList.joinToString(","))
                                        EventBusUtil.sendEvent(
                                            MessageEvent<Any?>(
                                                "roleChatSuccessChange"
                                            )
                                        )
                                        EventBusUtil.sendEvent(
                                            MessageEvent<Any?>(
                                                "chatChange"
                                            )
                                        )
                                        if(it.image_status ==1 ){
                                            Handler().postDelayed({
                                                viewModel.getChatRoleImageResult(mAdapter.getItem(position))
                                            }, 10000L)
                                        }
                                        return@observe
                                    }
                                    mAdapter.data[position] = it
                                    mAdapter.notifyItemChanged(position)
                                    val rowView: View? = mLayoutManager.findViewByPosition(position)
                                    val bodyCard = rowView?.findViewById<LinearLayoutCompat>(R.id.mBodyCardView)
                                    val wholeMargin = bodyCard?.top?:0
                                    mLayoutManager.scrollToPositionWithOffset(position, -wholeMargin)
                                    if(it.image_status ==1 ){
                                        Handler().postDelayed({
                                            viewModel.getChatRoleImageResult(mAdapter.getItem(position))
                                        }, 10000L)
                                    }
                                    return@observe
                                }
                            }
                        }else{
                            // Unlike the retry branch, a failure here overwrites the last row and
                            // removes the result's own id from the pending list.
                            if(it.status == 3){
                                mAdapter.data[mAdapter.data.size - 1] = it
                                mAdapter.notifyItemChanged(mAdapter.data.size - 1)
                                isWaiting = false
                                isReTry = false
                                val mSumbStr = SPUtils.getInstance().getString("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}","")
                                val mSuccessList = mSumbStr.split(",").toMutableList()
                                if(mSuccessList.contains(it.id.toString())){
                                    mSuccessList.remove(it.id.toString())
                                }
                                SPUtils.getInstance().put("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessList.joinToString(","))
                                val mSumbSuccessStr = SPUtils.getInstance().getString("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}","")
                                val mSuccessRoleList = mSumbSuccessStr.split(",").toMutableList()
                                if(mSuccessRoleList.contains(characterId)){
                                    mSuccessRoleList.remove(characterId)
                                }
                                SPUtils.getInstance().put("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessRoleList.joinToString(","))
                                EventBusUtil.sendEvent(MessageEvent<Any?>("roleChatSuccessChange"))
                                EventBusUtil.sendEvent(MessageEvent<Any?>("chatChange"))
                            }else{
                                // Polling continues every 10 seconds for as long as the server
                                // returns neither a finished answer nor status 3.
                                Handler().postDelayed({
                                    viewModel.getChatResult(mCurChatId.toString())
                                }, 10000L)
                            }

                        }

                    }else{
                        // Same null handling as the retry branch: the last row is marked status 3
                        // with the stored reason and code.
                        mAdapter.data[mAdapter.data.size-1].reason = viewModel.mChatReason
                        mAdapter.data[mAdapter.data.size-1].code = viewModel.mCode
                        mAdapter.data[mAdapter.data.size-1].status = 3
                        mAdapter.notifyItemChanged(mAdapter.data.size-1)
                        isWaiting = false
                        isReTry = false
                        val mSumbStr = SPUtils.getInstance().getString("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}","")
                        val mSuccessList = mSumbStr.split(",").toMutableList()
                        if(mSuccessList.contains(mCurChatId.toString())){
                            mSuccessList.remove(mCurChatId.toString())
                        }
                        SPUtils.getInstance().put("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessList.joinToString(","))
                        val mSumbSuccessStr = SPUtils.getInstance().getString("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}","")
                        val mSuccessRoleList = mSumbSuccessStr.split(",").toMutableList()
                        if(mSuccessRoleList.contains(characterId)){
                            mSuccessRoleList.remove(characterId)
                        }
                        SPUtils.getInstance().put("requestCurrChatSuccessRoleIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessRoleList.joinToString(","))
                        EventBusUtil.sendEvent(MessageEvent<Any?>("roleChatSuccessChange"))
                        EventBusUtil.sendEvent(MessageEvent<Any?>("chatChange"))
                    }

                }
            }
            // A second result feed that finishes turns the same way, but it never scrolls and
            // never broadcasts a conversation id. On success it also leaves both per-user lists
            // unchanged.
            viewModel.mChatReResult.observe(this@ChatGpt4DetailsActivity) {
                if(it!=null){
                    if(it.answer!=null && it.status == 2){
                        for(position in 0 until mAdapter.itemCount){
                            if(mAdapter.getItem(position).id == it.id){
                                // Coins are charged and the lock is released only when this result
                                // is the awaited turn.
                                if(it.id == mCurChatId && isWaiting){
                                    DataCache.cacheUserInfo.value?.apply {
                                        coin = (coin.toAllInt() - mCoin.toAllInt()).toString()
                                    }
                                    DataCache.cacheUserInfo.value=DataCache.cacheUserInfo.value
                                    EventBusUtil.sendEvent(MessageEvent<Any?>("getUserInfo"))
                                    if(it.grade){
                                        XPopup.Builder(this@ChatGpt4DetailsActivity)
                                            .dismissOnTouchOutside(false)
                                            .dismissOnBackPressed(false)
                                            .isDestroyOnDismiss(true)
                                            .asCustom(
                                                RateAppPopWindow(this@ChatGpt4DetailsActivity)
                                            )
                                            .show()
                                    }
                                    mChatId = it.conversion_id
                                    mAdapter.data[position] = it
                                    mAdapter.notifyItemChanged(position)
                                    isWaiting = false
                                    isReTry = false
                                    if(it.image_status ==1 ){
                                        Handler().postDelayed({
                                            viewModel.getChatRoleImageResult(mAdapter.getItem(position))
                                        }, 10000L)
                                    }
                                    return@observe
                                }
                                mAdapter.data[position] = it
                                mAdapter.notifyItemChanged(position)
                                if(it.image_status ==1 ){
                                    Handler().postDelayed({
                                        viewModel.getChatRoleImageResult(mAdapter.getItem(position))
                                    }, 10000L)
                                }
                                return@observe
                            }
                        }
                    }else if(it.status == 3){
                        // On status 3, every row with the same id is replaced. Then the last row
                        // is replaced with the same result as well, and only the result's id is
                        // removed from the pending list.
                        for(position in 0 until mAdapter.itemCount){
                            if(mAdapter.getItem(position).id == it.id){
                                mAdapter.data[position] = it
                                mAdapter.notifyItemChanged(position)
                            }
                        }
                        mAdapter.data[mAdapter.data.size-1] = it
                        mAdapter.notifyItemChanged(mAdapter.data.size-1)
                        isWaiting = false
                        isReTry = false
                        val mSumbStr = SPUtils.getInstance().getString("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}","")
                        val mSuccessList = mSumbStr.split(",").toMutableList()
                        if(mSuccessList.contains(it.id.toString())){
                            mSuccessList.remove(it.id.toString())
                        }
                        SPUtils.getInstance().put("requestCurrChatIds${DataCache.cacheUserInfo.value?.user_id}",mSuccessList.joinToString(","))
                        // Sends only "chatChange"; the role list and its event are left unchanged
                        // on this path.
                        EventBusUtil.sendEvent(MessageEvent<Any?>("chatChange"))
                    }else{
                        // A pending result here is polled again through `getChatResult`, so the
                        // next answer arrives at `mChatResult`, not at this observer.
                        Handler().postDelayed({
                            viewModel.getChatResult(mCurChatId.toString())
                        }, 10000L)
                    }
                }
            }
            // A value below 0 means no change was applied. Otherwise the new favorite state is
            // stored on `mInfo`, broadcast with the whole role, and pushed to the open popup. The
            // loading popup closes in both cases.
            viewModel.mRoleCollectedStatus.observe(this@ChatGpt4DetailsActivity) {
                if(it >=0){
                    mInfo.favorite = it
                    val event = MessageEvent<Any?>("changeCollectRole")
                    event.data = mInfo
                    event.msg = "10"
                    EventBusUtil.sendEvent(event)
                    roleDetailsPop?.upCollect(it)
                }

                PopUtils.dismissLoading()
            }
        }
    }

    /**
     * A tap on the role header records a "think" event and opens the profile popup. Its callback
     * flips the favorite flag: 0 sends "1", and any other value sends "0". The result arrives at
     * `mRoleCollectedStatus`.
     */
    override fun initClick() {
        super.initClick()
        dataBinding.llTopHead.throttleClicks {
            ThinkUtil.postThink("android_role_chat_profile")
            roleDetailsPop = XPopup.Builder(this@ChatGpt4DetailsActivity)
                .navigationBarColor(ColorUtils.getColor(R.color.popup_shadow))
                .asCustom(RoleDetailsPopupWindow(this@ChatGpt4DetailsActivity,mInfo,{
                    PopUtils.showLoadingPop(this@ChatGpt4DetailsActivity)
                    viewModel.collectedRole(
                        PostCollectedRoleInfo(characterId,if(mInfo.favorite==0) "1" else "0")
                    )
                })) as RoleDetailsPopupWindow
            roleDetailsPop?.show()
        }
    }

    /**
     * Turns on EventBus delivery, which is how "upRate" and "tryRoleChatAgain" reach
     * `receiveEvent`.
     */
    override fun isRegisterEventBus(): Boolean = true

    /**
     * `isFinishing` holds only when the activity is being closed, so a plain pause, such as
     * switching apps, sends no event.
     */
    override fun onPause() {
        super.onPause()
        if(isFinishing){
            EventBusUtil.sendEvent(MessageEvent<Any?>("finishRoleChat"))
        }
    }

    /**
     * The event's `msg` and `data` mean different things for each code. "upRate" passes `msg`, or
     * "0" when it is null, to `upGrade`.
     */
    @Throws(JSONException::class)
    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        when (event.code) {
            "upRate" -> viewModel.upGrade(UpGradeInfo(event.msg?:"0"))
            "tryRoleChatAgain"->{
                // A retry is ignored while a turn is open. Otherwise `msg` names the row index to
                // drop, and `data` gives the question to send again.
                if(!isWaiting){
                    isReTry = true
                    // With 5 rows and `msg` "4", row 4 is removed, and the new pending row then
                    // takes index 4, which becomes `mSelectedPosition`.
                    mAdapter.data.removeAt(event.msg.toAllInt())
                    val info = RoleChatDetailsInfo().apply {
                        question = event.data.toString()
                        status = 1
                    }
                    mAdapter.addData(info)
                    mAdapter.notifyDataSetChanged()
                    isWaiting = true
                    dataBinding.rvBody.scrollToPosition(mAdapter.data.size-1)
                    mAdapter.data[mAdapter.data.size-1].reason = ""
                    mSelectedPosition = mAdapter.data.size-1
                    // Sends with the current conversation id, so a retry stays in the same
                    // conversation. The reply then flows through the `mChatId` observer and the
                    // retry half of `mChatResult`.
                    viewModel.postChat(SumbGpt4ChatPostInfo(characterId,info.question?:"",mChatId.toString(),if(DataCache.cacheUserInfo.value?.vip == true) image_assist else "0"))
                }
            }
        }
    }

    /**
     * Returns true only when an `EditText` has focus and the touch lies strictly outside the input
     * layout's window bounds. Edges count as outside. For example, with the layout at top 1800 and
     * height 150, a touch at y 1700 hides the keyboard, while x 500, y 1850 inside the layout
     * keeps it.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if(v != null && v is EditText){
            val leftTop = intArrayOf(0, 0)  //获取输入框当前的location位置
            dataBinding.mInputEditLayout.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + dataBinding.mInputEditLayout.height
            val right = left + dataBinding.mInputEditLayout.width
            // The touch coordinates are compared with window coordinates. The bounds are those of
            // the whole input layout, not only the focused field, so taps on the send buttons keep
            // the keyboard open.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

}
