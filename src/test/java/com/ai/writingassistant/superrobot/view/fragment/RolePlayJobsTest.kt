/*
 * Drives MainActivity under Robolectric against a server started by StubServer, checking the
 * role-play tab's jobs: the first-run guide, the config retry, discover and favourites, image
 * assist, coins and levels, played chats and the user's own characters. Each test starts either as
 * a fresh guest through startApp or as a prepared user through startAs, whose setup runs before
 * the launch. It then reaches pager pages with page, banner cards with shown, and the screens the
 * taps open with started. Requests finish off the main thread, so every check goes through
 * waitFor, which idles the main looper and sleeps between tries. Taps go through tap, which first
 * waits out the click throttle.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ChatRolePlayerBannerAdapter
import com.ai.writingassistant.superrobot.adpter.MyRolePlayerBannerAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.view.ChatGpt4DetailsActivity
import com.ai.writingassistant.superrobot.view.DiscountPlusActivity
import com.ai.writingassistant.superrobot.view.LevelDetailsActivity
import com.ai.writingassistant.superrobot.view.MainActivity
import com.ai.writingassistant.superrobot.view.RoleChartSetActivity
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.PhoneUtils
import com.youth.banner.Banner
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubserver.Pictures
import stubserver.Role
import stubserver.RoleState
import stubserver.StubServer
import stubserver.StubState
import stubserver.StubUser

/**
 * The role-play tab's jobs from the launcher, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class RolePlayJobsTest {

    /**
     * Server state for the current test, replaced in setUp.
     */
    private lateinit var server: StubState
    private lateinit var device: String
    private var launched: ActivityController<MainActivity>? = null
    /**
     * Re-read on every access, so it always wraps the server of the current test.
     */
    private val roles get() = RoleState.of(server)
    /**
     * Throws a NullPointerException if read before startApp has launched the activity.
     */
    private val main get() = launched!!.get()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The port comes from the app's own server_url resource, so the app's requests reach this
        // server with no other setup.
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        // A new id per test makes each launch log in as a user the server has not seen before.
        device = "device-" + System.nanoTime()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        // With the cached user and the preferences cleared, startApp's wait for a user and a token
        // can only be met by this launch's login.
        DataCache.cacheUserInfo.value = null
        SPUtils.getInstance().clear()
        SPUtils.getInstance().put("showAddAccount", false)
    }

    @After
    fun tearDown() {
        // Null when a test failed before launching, hence the safe call.
        launched?.destroy()
    }

    /** Runs the main looper until check() holds, for at most 5 s. */
    private fun waitFor(check: () -> Boolean): Boolean {
        // The sleep gives real time to work off the main thread, such as requests to the server.
        // Running out returns false instead of throwing, so callers wrap the call in assertTrue.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Taps a view; taps within a second of the last one are dropped by throttleClicks. */
    private fun tap(view: View) {
        // 1050 ms clears the one-second window with 50 ms to spare, so no tap is silently dropped;
        // idling afterwards runs what the click posted.
        Thread.sleep(1050)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * With no toast the null text becomes the string "null", which fails any comparison with an
     * expected message.
     */
    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /** The launcher on its Role-play tab as a new user of this device. */
    private fun startApp(): RolePlayFragment {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // tearDown can destroy it.
        launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The first tab is Events; the Role-play tab is tapped once the guest is logged in.
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null && SPUtils.getInstance().getString("token").isNotEmpty() })
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_role_play
        assertTrue(waitFor { main.supportFragmentManager.fragments.any { it is RolePlayFragment } })
        // single() fails the test if more than one role-play fragment is attached.
        return main.supportFragmentManager.fragments.filterIsInstance<RolePlayFragment>().single()
    }

    /** A user of this device who has passed the guide (nickname, preference), set up before the launch. */
    private fun startAs(vip: Boolean = false, setup: (StubUser) -> Unit = {}): RolePlayFragment {
        // The user starts with 50 coins, which the growth arithmetic in the coin test relies on.
        val user = server.addUser("Ann", 50)
        // The uuid is built from this device's ANDROID_ID and phone type, so the app's login
        // reaches this prepared user.
        user.uuid = device + PhoneUtils.getPhoneType()
        user.vip = vip
        // With a nickname and a preference already saved, the launch skips the first-run guide and
        // shows the body.
        roles.prefs(user).nickname = "Ann"
        roles.prefs(user).preference = "Female"
        // Runs before the launch, so the app's first requests already see these changes.
        setup(user)
        val tab = startApp()
        assertTrue(waitFor { tab.dataBinding.llBody.visibility == View.VISIBLE })
        return tab
    }

    /**
     * Selecting the page and idling makes the pager create it; the child is then found by the
     * ":index" ending of its tag. first() throws if none matches, and the reified cast fails at
     * once if the page has another class.
     */
    private inline fun <reified F> RolePlayFragment.page(index: Int): F {
        dataBinding.viewPager.currentItem = index
        shadowOf(Looper.getMainLooper()).idle()
        return childFragmentManager.fragments.first { it.tag?.endsWith(":$index") == true } as F
    }

    /** A view of the banner's page at the banner's current item. */
    private fun Banner<*, *>.shown(id: Int): View {
        // The ViewPager2's first child is its internal RecyclerView; the holder for the current
        // item exists only after layout, so it is waited for.
        val list = viewPager2.getChildAt(0) as RecyclerView
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(viewPager2.currentItem) != null })
        return list.findViewHolderForAdapterPosition(viewPager2.currentItem)!!.itemView.findViewById(id)
    }

    /**
     * Each call removes the next started intent from the queue, so calls must follow the taps in
     * order; with nothing started it returns null.
     */
    private fun started(): Intent = shadowOf(main).nextStartedActivity

    /** Whether the whole view lies in the visible part of the screen (a user can see and tap it). */
    private fun wholeOnScreen(view: View) =
        Rect().let { view.getGlobalVisibleRect(it) && it.width() == view.width && it.height() == view.height }

    /**
     * Adds a role owned by the given user, always named as given, male and aged 30.
     */
    private fun addRole(user: StubUser, name: String): Role = roles.addRole(user.id).also {
        it.name = name
        it.gender = "Male"
        it.age = 30
    }

    @Test
    fun firstRunGuideRefusesNextUntilNameAndGenderThenSavesThemAndShowsTheLists() {
        // A fresh guest has no nickname or preference, so the guide is shown.
        val tab = startApp()
        val guide = tab.dataBinding.rlGuideBody
        assertTrue(waitFor { tab.dataBinding.rlGuideRoot.visibility == View.VISIBLE })
        // performClick ignores the disabled state, so the handler still runs and reports the first
        // missing field.
        assertFalse(guide.llNext.isEnabled)
        tap(guide.llNext)
        assertEquals("Please input your name", lastToast())
        guide.editNameInput.setText("Ann")
        // A name alone keeps Next disabled; a gender must also be chosen.
        assertFalse(guide.llNext.isEnabled)
        tap(guide.llNext)
        assertEquals("Please choice your preference gender", lastToast())
        tap(guide.cardFemale)
        assertTrue(guide.llNext.isEnabled)
        tap(guide.llNext)
        assertTrue(waitFor { tab.dataBinding.llBody.visibility == View.VISIBLE })
        // The server's record of the user the app logged in as shows what the guide saved.
        val me = server.user(DataCache.cacheUserInfo.value!!.user_id!!)!!
        assertEquals("Ann", roles.prefs(me).nickname)
        assertEquals("Female", roles.prefs(me).preference)
        assertEquals(View.GONE, tab.dataBinding.rlGuideRoot.visibility)
        val discover = tab.page<RolePlayerFragment>(0)
        val banner = discover.dataBinding.banner.adapter as ChatRolePlayerBannerAdapter
        // The banner list is filled asynchronously, so both the list and the page body are waited
        // for.
        assertTrue(waitFor { banner.resIds.isNotEmpty() && discover.dataBinding.llBody.visibility == View.VISIBLE })
        // Characters of the preferred gender come first.
        assertEquals("Female", banner.resIds[0].gender)
        // The first-run tip takes the dark overlay's place, and the coin header shows beside it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, tab.dataBinding.rlTopC.visibility)
        assertTrue(tab.dataBinding.rlTitleCoin.width > 0)
    }

    @Test
    fun theConfigIsAskedForAgainTenSecondsAfterAFailureAndTheCoinHeaderOpensTheLevels() {
        // The next config request fails, and this count drops to 0 once it has been used.
        roles.configFailures = 1
        val tab = startApp()
        assertTrue(waitFor { roles.configFailures == 0 })
        // A failed request leaves nothing cached under chatRoleConfig.
        assertEquals("", SPUtils.getInstance().getString("chatRoleConfig"))
        // The retry is posted on the main looper 10 s on: the clock is put on a second at a time (the
        // looper then runs what is due, not every animation frame between).
        assertTrue(waitFor {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            tab.dataBinding.rlGuideRoot.visibility == View.VISIBLE
        })
        // After the retry, the saved config holds a successful answer.
        assertTrue(SPUtils.getInstance().getString("chatRoleConfig").contains("user_character_response"))
        tap(tab.dataBinding.rlTitleCoinRoot)
        assertEquals(LevelDetailsActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun discoverRefreshesAndAFavouriteAppearsInFavouritesUntilItIsTakenBack() {
        val tab = startAs()
        val discover = tab.page<RolePlayerFragment>(0)
        val shown = discover.dataBinding.banner.adapter as ChatRolePlayerBannerAdapter
        assertTrue(waitFor { shown.resIds.isNotEmpty() })
        val first = shown.resIds[0].name
        tap(discover.dataBinding.rlRefresh)
        // A refresh is seen as a different first name.
        assertTrue(waitFor { shown.resIds[0].name != first })

        // liked is the adapter's own bean, so its favorite field changes in place after the
        // collect tap.
        val liked = shown.resIds[0]
        tap(discover.dataBinding.banner.shown(R.id.card_collect))
        assertTrue(waitFor { liked.favorite == 1 })
        // Page 3 is another RolePlayerFragment, this one listing favourites.
        val favourites = tab.page<RolePlayerFragment>(3)
        val favouriteList = favourites.dataBinding.banner.adapter as ChatRolePlayerBannerAdapter
        assertTrue(waitFor { favouriteList.resIds.map { it.id } == listOf(liked.id) })
        // tvNumber2 shows the total after a slash.
        assertEquals("/1", favourites.dataBinding.tvNumber2.text.toString())

        tap(favourites.dataBinding.banner.shown(R.id.card_collect))
        assertTrue(waitFor { favouriteList.resIds.isEmpty() })
        assertEquals(View.VISIBLE, favourites.dataBinding.llNoData.visibility)
        // Taking the favourite back also resets the same character's flag in the discover list.
        assertEquals(0, shown.resIds.first { it.id == liked.id }.favorite)
    }

    @Test
    fun imageAssistIsForVipOnlyOthersGetTheTipsAndTheOffer() {
        val tab = startAs()
        val discover = tab.page<RolePlayerFragment>(0)
        tap(discover.dataBinding.banner.shown(R.id.view_switch_click))
        // For a user without VIP, confirming opens the DiscountPlusActivity offer, and the switch
        // stays off.
        tap(main.findViewById(R.id.tv_commit))
        assertEquals(DiscountPlusActivity::class.java.name, started().component!!.className)
        assertFalse((discover.dataBinding.banner.shown(R.id.switch_image_assist) as SwitchCompat).isChecked)
    }

    /**
     * The fixed 360 × 740 dp screen gives the on-screen check below a definite size.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    fun vipTurnsImageAssistOnAndTheChatStartsWithItAndTheCoinOfTheSettings() {
        val tab = startAs(vip = true) {
            // These settings feed the coin sum worked out above the coin assertion.
            roles.prefs(it).response = 1000
            roles.prefs(it).pastCount = 8
        }
        val discover = tab.page<RolePlayerFragment>(0)
        tap(discover.dataBinding.banner.shown(R.id.view_switch_click))
        tap(main.findViewById(R.id.tv_commit))
        val role = (discover.dataBinding.banner.adapter as ChatRolePlayerBannerAdapter).resIds[0]
        assertTrue((discover.dataBinding.banner.shown(R.id.switch_image_assist) as SwitchCompat).isChecked)
        // Image assist is kept per user as a comma-separated list of character ids.
        assertTrue(SPUtils.getInstance().getString("imageAssistList" + DataCache.cacheUserInfo.value!!.user_id).split(",").contains(role.id.toString()))

        // Start lies wholly on the screen, within the card, where a user taps it.
        assertTrue(wholeOnScreen(discover.dataBinding.banner.shown(R.id.ll_start)))
        tap(discover.dataBinding.banner.shown(R.id.ll_start))
        val chat = started()
        assertEquals(ChatGpt4DetailsActivity::class.java.name, chat.component!!.className)
        // character_coin 2 + response_coin 1 * (1000 - 800) / 200 + past_coin 1 * (8 - 6) / 2
        assertEquals("4", chat.getStringExtra("coin"))
        assertEquals("1", chat.getStringExtra("image_assist"))
        // chatId 0 because no chat had been played with this character.
        assertEquals(0, chat.getIntExtra("chatId", -1))
        assertEquals(role.id, (chat.getSerializableExtra("info") as ChatRoleConfigInfo.CharacterBean).id)
    }

    @Test
    fun coinsSpentInAChatGrowTheHeaderAndTheLevelDetailsAndCrossingALineRaisesTheLevel() {
        lateinit var me: StubUser
        val tab = startAs {
            me = it
            // With freeLeft at 0 the sent message spends coins; growth 49 keeps the header at
            // level 1 until those coins are added.
            roles.prefs(it).freeLeft = 0
            it.growth = 49
        }
        assertTrue(waitFor { tab.dataBinding.ivLvTitle.drawable?.let { shadowOf(it).createdFromResId } == R.mipmap.ic_level_1 })
        tap(tab.page<RolePlayerFragment>(0).dataBinding.banner.shown(R.id.ll_start))
        // The chat is built from the intent the start tap produced, so it opens on that character.
        val chat = Robolectric.buildActivity(ChatGpt4DetailsActivity::class.java, started()).setup()
        chat.get().dataBinding.editInput.setText("Good evening")
        tap(chat.get().dataBinding.ivSend)
        // Status 2 on the last message is taken as the finished answer.
        assertTrue(waitFor { chat.get().mAdapter.data.last().status == 2 })
        // The chat is taken down in lifecycle order before the tab's header is checked.
        chat.pause().stop().destroy()
        // Growth rises by the coins spent. For example, a chat costing 4 leaves me.coin at 46, so
        // growth is 49 + 50 − 46 = 53.
        val growth = 49 + 50 - me.coin
        // The answer's growth_value reaches the header with the user info that the chat asks for again.
        assertTrue(waitFor { tab.dataBinding.ivLvTitle.drawable?.let { shadowOf(it).createdFromResId } == R.mipmap.ic_level_2 })
        val bar = tab.dataBinding.plusTitleView
        // growthValue is private to the title view, so it is read by reflection.
        assertEquals(growth, bar.javaClass.getDeclaredField("growthValue").apply { isAccessible = true }.get(bar))
        tap(tab.dataBinding.rlTitleCoinRoot)
        val levels = Robolectric.buildActivity(LevelDetailsActivity::class.java, started()).setup().get()
        assertEquals("Level 2", levels.dataBinding.tvLevel.text.toString())
        // The level details show the growth against 150.
        assertEquals("Growth value: $growth / 150", levels.dataBinding.tvGrowth.text.toString())
    }

    @Test
    fun aPlayedChatContinuesButAUserMadeCharacterNeedsVip() {
        lateinit var made: Role
        val tab = startAs {
            // A built-in character (userId 0) is played as chat 77, then a character made by the
            // first server user as chat 78.
            roles.play(it, roles.roles.first { r -> r.userId == 0 }, 77)
            made = addRole(server.users.first(), "Kit")
            roles.play(it, made, 78)
        }
        val played = tab.page<RoleChatPlayedFragment>(1)
        val list = played.dataBinding.rvBody
        // Both rows must be bound before either is tapped.
        assertTrue(waitFor { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null })
        // Row 0 is the user-made character, which this user without VIP cannot continue; row 1 is
        // the built-in one and reopens chat 77.
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(DiscountPlusActivity::class.java.name, started().component!!.className)
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        val chat = started()
        assertEquals(ChatGpt4DetailsActivity::class.java.name, chat.component!!.className)
        assertEquals(77, chat.getIntExtra("chatId", 0))
    }

    @Test
    fun thePlayedListLetsGoOfItsViewWhenTheViewGoes() {
        val tab = startAs()
        val played = tab.page<RoleChatPlayedFragment>(1)
        // The list is observed while the page's view exists.
        assertTrue(played.viewModel.roleChatList.hasObservers())
        // Detaching destroys the page's view but keeps the fragment, so any observer left behind
        // would belong to a dead view.
        tab.childFragmentManager.beginTransaction().detach(played).commitNow()
        assertFalse(played.viewModel.roleChatList.hasObservers())
    }

    @Test
    fun myCharactersAreListedCreatedEditedAndChattedWithByVip() {
        lateinit var mine: Role
        val tab = startAs(vip = true) {
            mine = addRole(it, "Kit")
            roles.play(it, mine, 91)
        }
        val my = tab.page<MyRolePlayerFragment>(2)
        val cards = my.dataBinding.banner.adapter as MyRolePlayerBannerAdapter
        // Two cards: the user's own Kit, and the one reached through rl_right and ll_create
        // further down.
        assertTrue(waitFor { cards.resIds.size == 2 })
        assertEquals("Kit", cards.resIds[0].name)
        assertEquals("/2", my.dataBinding.tvNumber2.text.toString())

        tap(my.dataBinding.banner.shown(R.id.card_edit))
        val edit = started()
        assertEquals(RoleChartSetActivity::class.java.name, edit.component!!.className)
        assertEquals(mine.id, (edit.getSerializableExtra("info") as ChatRoleConfigInfo.CharacterBean).id)
        tap(my.dataBinding.banner.shown(R.id.ll_start))
        val chat = started()
        assertEquals(ChatGpt4DetailsActivity::class.java.name, chat.component!!.className)
        // Starting continues the played chat 91 rather than opening a new one.
        assertEquals(91, chat.getIntExtra("chatId", 0))

        // rl_right moves to the next card, whose ll_create opens the editor with a new character
        // of id 0.
        tap(my.dataBinding.banner.shown(R.id.rl_right))
        tap(my.dataBinding.banner.shown(R.id.ll_create))
        val create = started()
        assertEquals(RoleChartSetActivity::class.java.name, create.component!!.className)
        assertEquals(0, (create.getSerializableExtra("info") as ChatRoleConfigInfo.CharacterBean).id)
    }

    @Test
    fun myFirstCharacterComesInAsTheCurrentCard() {
        lateinit var me: StubUser
        val tab = startAs(vip = true) { me = it }
        val my = tab.page<MyRolePlayerFragment>(2)
        val cards = my.dataBinding.banner.adapter as MyRolePlayerBannerAdapter
        // A VIP user with no characters of their own has a single card.
        assertTrue(waitFor { cards.resIds.size == 1 })
        val kit = addRole(me, "Kit")
        // The app learns of the new character only through this event, carrying a bean copied from
        // the server's role.
        EventBusUtil.sendEvent(MessageEvent<Any>("addMyRoleSuccess").apply {
            data = ChatRoleConfigInfo.CharacterBean().apply { id = kit.id; name = kit.name; gender = kit.gender; age = kit.age }
        })
        assertTrue(waitFor { cards.resIds.size == 2 })
        assertEquals("Kit", cards.resIds[0].name)
        // A visible rl_right on the current card shows that another card follows it.
        assertEquals(View.VISIBLE, my.dataBinding.banner.shown(R.id.rl_right).visibility)
    }

    @Test
    fun anEditedCharacterWhosePictureFailsNoLongerShowsItsOldPicture() {
        // The character gets a picture URL from Pictures, so the card first shows a loaded image
        // instead of the item_place placeholder.
        val tab = startAs(vip = true) { addRole(it, "Kit").img = Pictures.url("kit", 90, 160) }
        val my = tab.page<MyRolePlayerFragment>(2)
        val cards = my.dataBinding.banner.adapter as MyRolePlayerBannerAdapter
        assertTrue(waitFor { cards.resIds.size == 2 })
        val picture = { (my.dataBinding.banner.shown(R.id.iv_body) as ImageView).drawable?.let { shadowOf(it).createdFromResId } }
        assertTrue(waitFor { picture() != null && picture() != R.mipmap.item_place })
        // The Gson round trip copies the shown bean, so the edit reaches the app only through the
        // event. Its img points at port 1 on the loopback address, where no picture is expected to
        // load.
        val edited = Gson().fromJson(Gson().toJson(cards.resIds[0]), ChatRoleConfigInfo.CharacterBean::class.java).apply { img = "http://127.0.0.1:1/kit.png" }
        EventBusUtil.sendEvent(MessageEvent<Any>("addMyRoleSuccess").apply { data = edited })
        assertTrue(waitFor { picture() == R.mipmap.item_place })
    }

    @Test
    fun myCharacterChatIsRefusedWithoutVipAndTheOldWritingScreenOpens() {
        val tab = startAs { addRole(it, "Kit") }
        val my = tab.page<MyRolePlayerFragment>(2)
        assertTrue(waitFor { (my.dataBinding.banner.adapter as MyRolePlayerBannerAdapter).resIds.size == 2 })
        // For a user without VIP, starting a chat with their own character opens the
        // DiscountPlusActivity offer.
        tap(my.dataBinding.banner.shown(R.id.ll_start))
        assertEquals(DiscountPlusActivity::class.java.name, started().component!!.className)
        // rlOldChart opens ChartingActivity, even for this user without VIP.
        tap(tab.dataBinding.rlOldChart)
        assertEquals(ChartingActivity::class.java.name, started().component!!.className)
    }
}
