/*
 * Drives ChatGpt4DetailsActivity under Robolectric against a server started on the app's
 * server_url port, as the user Tess with 50 coins, and checks messages, coins, popups and EventBus
 * events. setUp writes the token, role config, cached user and free-message count into the places
 * the screen reads, all before chat() opens it with the extras the role-play screens pass. Replies
 * and images reach the screen by polling. Tests therefore pump the main looper with waitFor, or
 * with afterPoll when the 10 s poll has to come due. A registered listener records every
 * MessageEvent code, so tests can check which broadcasts the screen sent.
 */
package com.ai.writingassistant.superrobot.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.model.main.RoleChatDetailsInfo
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.ai.writingassistant.superrobot.widget.popwindow.CustomImageViewerPopup
import com.ai.writingassistant.superrobot.widget.popwindow.NotifyPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.RateAppPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.RoleDetailsPopupWindow
import com.ai.writingassistant.superrobot.databinding.PopRateAppBinding
import com.ai.writingassistant.superrobot.databinding.PopRoleDetailsBinding
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.lxj.xpopup.core.ImageViewerPopupView
import com.selvenor.common.CommonData
import com.selvenor.data.CharacterBaseInfo
import com.selvenor.data.protocol.MessageEvent
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.ChatState
import stubserver.Pictures
import stubserver.Role
import stubserver.RoleState
import stubserver.StubServer
import stubserver.StubState
import stubserver.StubUser

/**
 * The role chat jobs through the real chat screen, opened with the extras its callers pass, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    /**
     * The same server state that roles and chats are read from.
     */
    private lateinit var server: StubState
    private lateinit var roles: RoleState
    private lateinit var chats: ChatState
    private lateinit var user: StubUser
    private lateinit var elena: Role
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Codes of the MessageEvents received, in the order they arrived.
     */
    private val events = mutableListOf<String>()
    /**
     * Registered in setUp and unregistered in tearDown, so the default EventBus does not keep a
     * previous test's listener.
     */
    private val listener = object {
        @Subscribe
        fun on(event: MessageEvent<Any?>) { events.add(event.code) }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        roles = RoleState.of(server)
        chats = ChatState.of(server)
        // first throws if no role is named Elena.
        elena = roles.roles.first { it.name == "Elena" }
        // Starts with 50 coins; a paid message brings this to 48, so one message costs 2 coins.
        user = server.addUser("Tess", 50)
        SPUtils.getInstance().clear()
        SPUtils.getInstance().put("token", server.issueToken(user))
        // The screen's role config is the server's config for this user, stored as JSON.
        SPUtils.getInstance().put("chatRoleConfig", Gson().toJson(roles.config(user)))
        // This is the app's cached copy of the user, separate from the server's user; tests that
        // change coin or vip set both sides.
        DataCache.cacheUserInfo.value = UserInfo().apply { user_id = user.id.toString(); coin = "50"; vip = false }
        // Seeded from the server's free count, so the screen and the server agree on free
        // messages.
        CommonData.characterVALUE.value = CharacterBaseInfo().apply { character_free_count = roles.prefs(user).freeLeft }
        EventBus.getDefault().register(listener)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(listener)
        controllers.forEach { it.destroy() }
    }

    /** Opens the chat as the role-play screens do: coin by the caller's formula, the conversation, the character. */
    private fun chat(role: Role = elena, chatId: Int = 0, imageAssist: String = "0"): ChatGpt4DetailsActivity {
        // A JSON round trip turns the server's bean into the app's CharacterBean type.
        val bean = Gson().fromJson(Gson().toJson(roles.bean(role, user)), ChatRoleConfigInfo.CharacterBean::class.java)
        val p = roles.prefs(user)
        // Integer arithmetic. With response 800 and pastCount 6 both extra terms are zero and coin
        // is characterCoin; with response 1000 one responseCoin is added.
        val coin = roles.characterCoin + roles.responseCoin * (p.response - 800) / 200 + roles.pastCountCoin * (p.pastCount - 6) / 2
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatGpt4DetailsActivity::class.java)
            .putExtra("coin", coin.toString()).putExtra("chatId", chatId).putExtra("info", bean).putExtra("image_assist", imageAssist)
        return Robolectric.buildActivity(ChatGpt4DetailsActivity::class.java, intent).also { controllers.add(it) }.setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until check() holds, for at most 5 s. */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(100) {
            idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Lets the screen's 10 s poll come due, then waits for check(). */
    private fun afterPoll(check: () -> Boolean): Boolean {
        // idleFor advances Robolectric's clock by 10 s and runs the tasks that fall due, so the
        // poll fires without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        return waitFor(check)
    }

    /** Taps a view; a second tap on a view within 800 ms would be dropped, as would a toast within 300 ms. */
    private fun tap(view: View) {
        // 850 ms is longer than the 800 ms click window.
        Thread.sleep(850)
        view.performClick()
        idle()
    }

    /** Today's free messages are used up: messages cost coins. */
    private fun noFreeMessages() {
        // Both the server and the screen's count are set to zero, so sends go down the paid path.
        roles.prefs(user).freeLeft = 0
        CommonData.characterVALUE.value = CharacterBaseInfo().apply { character_free_count = 0 }
    }

    private fun send(screen: ChatGpt4DetailsActivity, text: String, free: Boolean = false) {
        screen.dataBinding.editInput.setText(text)
        // free picks ivFreeSend; otherwise the paid ivSend is tapped.
        tap(if (free) screen.dataBinding.ivFreeSend else screen.dataBinding.ivSend)
    }

    private fun ChatGpt4DetailsActivity.last(): RoleChatDetailsInfo = mAdapter.data.last()

    /**
     * Scrolls so the holder for this position exists; the idles before and after let layout run,
     * and !! fails if the row is still not bound.
     */
    private fun ChatGpt4DetailsActivity.row(position: Int): View {
        idle()
        dataBinding.rvBody.scrollToPosition(position)
        idle()
        return dataBinding.rvBody.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /**
     * Popups are added to the content view, so the last child of type T is the newest one, or null
     * if there is none.
     */
    private inline fun <reified T : View> ChatGpt4DetailsActivity.popup(): T? {
        val host = findViewById<ViewGroup>(android.R.id.content)
        return (0 until host.childCount).map { host.getChildAt(it) }.filterIsInstance<T>().lastOrNull()
    }

    @Test
    fun freeMessageIsAnsweredByPollingAndEmptyOrSecondMessagesAreRefused() {
        val screen = chat()
        // With free messages left, only the free send button shows.
        assertEquals(View.VISIBLE, screen.dataBinding.ivFreeSend.visibility)
        assertEquals(View.GONE, screen.dataBinding.ivSend.visibility)
        assertEquals(listOf("The lamp is lit. Come in out of the rain, traveller.", "What brings you to my island?"), elena.defaultMessage)
        // A new chat opens with one greeting row, drawn from the role's default messages.
        assertTrue(screen.mAdapter.data.single().answer in elena.defaultMessage)

        send(screen, "   ", free = true)
        assertEquals("Please input anything", lastToast())
        // Whitespace only is refused, and no row is added.
        assertEquals(1, screen.mAdapter.data.size)

        // The second tap comes before the main looper runs again, so the first reply cannot be in yet.
        screen.dataBinding.editInput.setText("Where does the lamp come from?")
        Thread.sleep(850)
        screen.dataBinding.ivFreeSend.performClick()
        send(screen, "And the ships?", free = true)
        assertEquals("Please be patient and wait for the previous reply！", lastToast())
        assertTrue(waitFor { screen.last().status == 2 })
        assertEquals(2, screen.mAdapter.data.size)
        val answer = screen.last().answer!!
        assertTrue(answer, answer.contains("Elena") && answer.contains("Where does the lamp come from"))
        // One free message was used: 5 becomes 4, coins stay at 50, and the label shows "4/5 "
        // with its trailing space.
        assertEquals(4, roles.prefs(user).freeLeft)
        assertEquals(50, user.coin)
        assertEquals("4/5 ", screen.dataBinding.tvFreeCount.text.toString())

        send(screen, "And the ships?", free = true)
        assertTrue(waitFor { screen.mAdapter.data.size == 3 && screen.last().status == 2 })
        // The third message gets a new answer, not the previous one again.
        assertNotEquals(answer, screen.last().answer)
    }

    @Test
    fun theFreeCardComesBackWhenFreeMessagesDo() {
        val screen = chat()
        tap(screen.dataBinding.tvWrite)
        // After tvWrite the free card shows. The next two asserts need no idle, because setting a
        // LiveData value on the main thread reaches active observers at once.
        assertEquals(View.VISIBLE to View.GONE, screen.dataBinding.cardFreeBody.visibility to screen.dataBinding.cardCoinNumber.visibility)
        noFreeMessages()
        assertEquals(View.GONE to View.VISIBLE, screen.dataBinding.cardFreeBody.visibility to screen.dataBinding.cardCoinNumber.visibility)
        CommonData.characterVALUE.value = CharacterBaseInfo().apply { character_free_count = 3 }
        assertEquals(View.VISIBLE to View.GONE, screen.dataBinding.cardFreeBody.visibility to screen.dataBinding.cardCoinNumber.visibility)
    }

    @Test
    fun paidMessageCutsTheCoinsOnceWhileItsImageIsPolled() {
        noFreeMessages()
        user.vip = true
        DataCache.cacheUserInfo.value!!.vip = true
        // imageAssist "1" asks for a picture with the reply.
        val screen = chat(imageAssist = "1")
        assertEquals(View.VISIBLE, screen.dataBinding.ivSend.visibility)
        assertEquals(View.GONE, screen.dataBinding.ivFreeSend.visibility)

        send(screen, "Show me the lighthouse")
        assertTrue(waitFor { screen.last().status == 2 })
        assertEquals(1, screen.last().image_status)
        // The 2 coins are taken once, when the reply arrives, and the cached coin follows to "48".
        assertEquals(48, user.coin)
        assertEquals("48", DataCache.cacheUserInfo.value!!.coin)
        assertTrue(afterPoll { screen.last().image_status == 2 })
        assertEquals("image", screen.last().message!!.last().type)
        // Finishing the image takes no further coins, and getUserInfo is broadcast exactly once.
        assertEquals("48", DataCache.cacheUserInfo.value!!.coin)
        assertEquals(1, events.count { it == "getUserInfo" })
    }

    @Test
    fun messageWithoutEnoughCoinsOpensTheWalletAndAUserMadeCharacterNeedsVip() {
        noFreeMessages()
        // The cached coin of 1 is what the screen checks: it opens the wallet at once and adds no
        // row.
        DataCache.cacheUserInfo.value!!.coin = "1"
        val screen = chat()
        send(screen, "Hello?")
        assertEquals(WalletActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(1, screen.mAdapter.data.size)

        // The app still takes the user for VIP, the server knows better: 203 opens the offer.
        DataCache.cacheUserInfo.value!!.apply { coin = "50"; vip = true }
        // A role made by another user; the server answers 203 for it and the screen opens
        // DiscountPlusActivity, while Tess's 50 coins stay untouched.
        val own = roles.addRole(server.addUser("Maker", 0).id).apply { name = "Nox"; desc = "A maker's own character." }
        val mine = chat(own)
        send(mine, "Who are you?")
        assertTrue(waitFor { shadowOf(mine).peekNextStartedActivity() != null })
        assertEquals(DiscountPlusActivity::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)
        assertEquals(50, user.coin)
    }

    @Test
    fun pullingDownLoadsOlderMessagesAndTheGreetingComesFirst() {
        val conversation = chats.open(user, elena)
        // Twelve answered messages, question 0 to question 11.
        repeat(12) { i -> chats.add(conversation, "question $i", 0, true, false).apply { status = 2; answer = "answer $i" } }
        roles.play(user, elena, conversation.id)
        val screen = chat(chatId = conversation.id)
        // The first page holds the newest ten, question 2 to question 11.
        assertTrue(waitFor { screen.mAdapter.data.size == 10 })
        assertEquals("question 2", screen.mAdapter.data.first().question)
        assertEquals("question 11", screen.last().question)

        screen.dataBinding.mRefreshLayout.autoRefresh()
        // Pulling down loads the two older messages plus the greeting: 10 + 2 + 1 = 13, with the
        // greeting in front of question 0.
        assertTrue(afterPoll { screen.mAdapter.data.size == 13 })
        assertTrue(screen.mAdapter.data.first().answer in elena.defaultMessage)
        assertEquals("question 0", screen.mAdapter.data[1].question)
    }

    @Test
    fun aConversationWithNoMessagesYetOpensWithTheGreeting() {
        val conversation = chats.open(user, elena)
        roles.play(user, elena, conversation.id)
        val screen = chat(chatId = conversation.id)
        // Even with no messages on the server, the greeting row is shown.
        assertTrue(waitFor { screen.mAdapter.data.size == 1 })
        assertTrue(screen.last().answer in elena.defaultMessage)
    }

    @Test
    fun failedMessageIsRetriedAndItsCoinsComeBack() {
        noFreeMessages()
        chats.modelDown = true
        val screen = chat()
        send(screen, "Is anyone there?")
        assertTrue(waitFor { screen.last().status == 3 })
        // A failed reply is marked with status 3 and its reason, and the coins stay at 50.
        assertEquals("The reply could not be made, please try again", screen.last().reason)
        assertEquals(50, user.coin)
        val retry = screen.row(1).findViewById<View>(R.id.tv_try)
        // The retry control sits inside a parent that must be visible on the failed row.
        assertEquals(View.VISIBLE, (retry.parent as View).visibility)

        chats.modelDown = false
        tap(retry)
        assertTrue(waitFor { screen.last().status == 2 })
        // Retrying reuses the failed row rather than adding one, and charges the 2 coins once: 50
        // becomes 48.
        assertEquals(2, screen.mAdapter.data.size)
        assertEquals("Is anyone there?", screen.last().question)
        assertEquals(48, user.coin)
    }

    @Test
    fun failedChatImageIsMadeAgainAndOpensFullScreen() {
        user.vip = true
        DataCache.cacheUserInfo.value!!.vip = true
        val screen = chat(imageAssist = "1")
        send(screen, "Draw the island", free = true)
        assertTrue(waitFor { screen.last().status == 2 })
        chats.modelDown = true
        // The reply succeeds, then the image fails on the next poll with image_status 3, which
        // shows the reload control.
        assertTrue(afterPoll { screen.last().image_status == 3 })
        val reload = screen.row(1).findViewById<View>(R.id.cl_reload)
        assertEquals(View.VISIBLE, reload.visibility)

        chats.modelDown = false
        tap(reload)
        // Reload first sets image_status to 1, pending, and the next poll brings it to 2.
        assertTrue(waitFor { screen.last().image_status == 1 })
        assertTrue(afterPoll { screen.last().image_status == 2 })
        val image = screen.row(1).findViewById<View>(R.id.iv_body)
        assertEquals(View.VISIBLE, image.visibility)
        tap(image)
        // Tapping the finished image opens the full-screen viewer popup.
        assertTrue(screen.popup<CustomImageViewerPopup>()!!.isShow)
    }

    @Test
    fun eachPictureOfAnAnswerOpensItself() {
        val screen = chat()
        val pictures = listOf(Pictures.url("first", 64, 80), Pictures.url("second", 64, 80))
        // A row with two image parts is added directly to the adapter, without the server.
        screen.mAdapter.addData(RoleChatDetailsInfo().apply {
            status = 2
            image_status = 2
            message = pictures.map { picture -> RoleChatDetailsInfo.MessageBean().apply { type = "image"; content = picture } }.toMutableList()
        })
        val parts = screen.row(1).findViewById<ViewGroup>(R.id.ll_out_content)
        assertEquals(2, parts.childCount)
        tap(parts.getChildAt(0).findViewById(R.id.iv_body))
        // urls is a private field of ImageViewerPopupView and is read by reflection; it must hold
        // only the picture that was tapped.
        val urls = ImageViewerPopupView::class.java.getDeclaredField("urls").apply { isAccessible = true }
        assertEquals(listOf<Any>(pictures[0]), urls.get(screen.popup<CustomImageViewerPopup>()!!))
    }

    @Test
    fun resetNeedsAConversationAndAConfirmationThenStartsANewOne() {
        val screen = chat()
        val reset = screen.titleBinding.rlSaveBaseTitle
        tap(reset)
        // With no conversation yet, reset only shows a toast.
        assertEquals("No conversation currently, cannot be reset", lastToast())

        send(screen, "Tell me a story", free = true)
        assertTrue(waitFor { screen.last().status == 2 })
        val first = screen.last().conversion_id
        tap(reset)
        tap(screen.popup<NotifyPopWindow>()!!.findViewById(R.id.tv_notify_confirm))
        assertTrue(waitFor { screen.mAdapter.data.size == 1 })
        // After confirming, the old conversation is closed on the server, the list restarts with a
        // greeting, and chatChangeChatId is broadcast.
        assertTrue(chats.conversations[first]!!.closed)
        assertTrue(screen.last().answer in elena.defaultMessage)
        assertTrue(events.contains("chatChangeChatId"))

        send(screen, "Tell me another", free = true)
        assertTrue(waitFor { screen.last().status == 2 })
        // The next message goes into a new conversation.
        assertNotEquals(first, screen.last().conversion_id)
    }

    @Test
    fun characterIsFavouredFromItsDetails() {
        val screen = chat()
        tap(screen.dataBinding.llTopHead)
        // Tapping the head opens RoleDetailsPopupWindow; its binding is taken from the popup's
        // view.
        val details = DataBindingUtil.getBinding<PopRoleDetailsBinding>(screen.popup<RoleDetailsPopupWindow>()!!.popupImplView)!!
        assertEquals("Elena", details.tvName.text.toString())
        tap(details.cardCollect)
        // The first tap on cardCollect favours the role and broadcasts changeCollectRole; the
        // second tap takes the favour back.
        assertTrue(waitFor { roles.isFavourite(user, elena) })
        assertTrue(waitFor { events.contains("changeCollectRole") })
        tap(details.cardCollect)
        assertTrue(waitFor { !roles.isFavourite(user, elena) })
    }

    @Test
    fun answerWithGradeAsksForARatingThatReachesTheServer() {
        val screen = chat()
        send(screen, "Good evening", free = true)
        assertTrue(waitFor { screen.last().status == 2 })
        // The first answer brings no rating popup.
        assertEquals(null, screen.popup<RateAppPopWindow>())
        send(screen, "How are you?", free = true)
        assertTrue(waitFor { screen.mAdapter.data.size == 3 && screen.last().status == 2 })
        // The second answer carries grade, and with it the rating popup appears.
        assertTrue(screen.last().grade)
        val rate = DataBindingUtil.getBinding<PopRateAppBinding>(screen.popup<RateAppPopWindow>()!!.popupImplView)!!
        rate.mRatingBar.rating = 5f
        // Setting 5 stars sends the rating to the server, opens a market: link and closes the
        // popup.
        assertTrue(waitFor { chats.ratings[user.id] == 5 })
        assertEquals("market", shadowOf(screen).nextStartedActivity.data!!.scheme)
        assertFalse(screen.popup<RateAppPopWindow>()?.isShow == true)
    }
}
