/*
 * Drives user pages, follower and following lists, the block list, post actions, token bills,
 * publishing and the sensitive-content setting through the app's activities against a local
 * server. setUp logs in as a new guest through MainActivity, so every test starts as a fresh user
 * kept in me. Seeded users, follows, blocks, posts, bills and reports are read and written through
 * the server's "social" part. Pop-ups are found as children of the activity's content view. Lists
 * are laid out by hand so rows exist, and rows are rebound to test recycling. Each test taps a
 * control, waits for the server state to change, then waits for the screen to reflect it.
 */
package com.ai.writingassistant.superrobot.view

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.blankj.utilcode.util.SPUtils
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.utils.EventBusUtil
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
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
import stubserver.SocialState
import stubserver.StubServer
import stubserver.StubState
import stubserver.StubUser

/**
 * The followers, block list, token bill and art-zone jobs through the real screens, against the
 * stand-in server; the caller is a fresh guest.
 */
@RunWith(RobolectricTestRunner::class)
class SocialJobsTest {

    /**
     * Assigned in setUp before any test code runs.
     */
    private lateinit var server: StubState
    /**
     * The guest logged in by setUp; tests read and set its coin count and modes directly.
     */
    private lateinit var me: StubUser
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The server takes the port of the URL the app calls, so the app's network code reaches it
        // unchanged.
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        // A fresh ANDROID_ID per test makes the device-based guest login create a new user.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        DataCache.cacheUserInfo.value = null
        SPUtils.getInstance().clear()
        SPUtils.getInstance().put("showAddAccount", false)
        // This MainActivity is controllers[0], which the sensitive-content test reuses.
        open(MainActivity::class.java)
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null })
        // Login ends when the app caches the user; the server's record of that id becomes me.
        me = server.user(DataCache.cacheUserInfo.value!!.user_id!!)!!
    }

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
    }

    /**
     * A getter rather than a stored value, since server is only set in setUp.
     */
    private val social: SocialState get() = server.part("social") { SocialState(server) }

    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(100) {
            // Each round advances the looper clock 100 ms and then sleeps 50 ms of real time for
            // background work; 100 rounds bound the wait.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Taps a view; taps closer than the click throttle (1 s) would be dropped. */
    private fun tap(view: View) {
        // The real sleep clears the throttle; the 2 s of looper time then runs any delayed tasks
        // before the click.
        Thread.sleep(1050)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Gives "null" when no toast has been shown, so comparisons fail instead of throwing.
     */
    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /** The view with that id in the pop-up shown last; null where that pop-up has none, when asked for a nullable type. */
    private fun <V : View?> inPopup(activity: Activity, id: Int): V {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Pop-ups are added to the content view, so the last such child is the one shown most
        // recently; last() throws if none is open.
        val popup = (0 until content.childCount).map { content.getChildAt(it) }.last { it is BasePopupView }
        // findViewById gives null for a missing id, which only a nullable V lets through.
        return popup.findViewById(id)
    }

    /**
     * Looks up a seeded user by nickname; first() throws if none matches.
     */
    private fun user(nickname: String): StubUser = social.state.users.first { it.nickname == nickname }

    /**
     * Only id and nickname are filled, which is what the screens are given here.
     */
    private fun infoOf(user: StubUser) = UserInfo().apply { user_id = user.id.toString(); nickname = user.nickname }

    private fun page(user: StubUser) =
        open(MineHomePageActivity::class.java, Intent().putExtra("UserInfo", infoOf(user)))

    @Test
    fun aUsersPageShowsTheirPostsAndFollowsAndBlocksThem() {
        val oskar = user("Oskar")
        val screen = page(oskar)
        val b = screen.dataBinding
        assertEquals("Oskar", b.tvName.text.toString())
        assertEquals("User ID: ${oskar.id}", b.tvUserId.text.toString())
        // Oskar's page lists his two posts.
        assertTrue(waitFor { b.rvBody.adapter!!.itemCount == 2 })

        tap(b.tvFollow)
        assertTrue(waitFor { social.follows(me.id, oskar.id) })
        assertTrue(waitFor { b.tvFollow.text.toString() == "Following" })

        tap(b.tvBlock)
        tap(inPopup<View>(screen, R.id.tv_commit))
        // A block needs the pop-up's confirm, and it also removes my follow of Oskar.
        assertTrue(waitFor { social.blocked(me.id, oskar.id) })
        assertFalse(social.follows(me.id, oskar.id))
        // Blocking empties the post list and turns the button into "Unblock".
        assertTrue(waitFor { b.rvBody.adapter!!.itemCount == 0 && b.tvBlock.text.toString() == "Unblock" })
    }

    private fun followList(type: String, userId: String? = null) = open(
        FollowFansActivity::class.java,
        Intent().putExtra("type", type).apply { if (userId != null) putExtra("userId", userId) }
    )

    private fun names(list: androidx.recyclerview.widget.RecyclerView): List<String> {
        // Idling first applies pending adapter updates; names come from adapter data, so rows not
        // on screen count too.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.adapter!!.itemCount).map {
            (list.adapter as com.ai.writingassistant.superrobot.adpter.FollowersAdapter).getItem(it).user_info!!.nickname!!
        }
    }

    /** A view in the list's row at that position. */
    private fun <V : View> row(list: androidx.recyclerview.widget.RecyclerView, position: Int, id: Int): V {
        // Each call re-lays out the list at 320x470; a position without a laid-out row makes !!
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 470)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    /** The part of the view that shows on the screen (empty if none). */
    private fun onScreen(view: View) = Rect().also { if (!view.getGlobalVisibleRect(it)) it.setEmpty() }

    @Test
    fun anotherUsersListsWithSearchBySortAndTheSearchChecks() {
        val mira = user("Mira")
        val screen = followList("followers", mira.id.toString())
        val b = screen.dataBinding
        // Tomas comes before Lena.
        assertTrue(waitFor { names(b.rvBody) == listOf("Tomas", "Lena") })
        // The search field and its button are on the screen beside the search type.
        assertTrue(onScreen(b.etContent).width() > 0 && onScreen(b.rlSearch).width() == b.rlSearch.width)

        b.etContent.setText("len")
        tap(b.rlSearch)
        // The search text "len" finds only Lena.
        assertTrue(waitFor { names(b.rvBody) == listOf("Lena") })
        b.etContent.setText("nobody")
        tap(b.rlSearch)
        assertTrue(waitFor { lastToast() == "No user matched" })

        // The first entry of the search-type pop-up is "User ID", which switches the field to
        // digits.
        tap(b.llSearchType)
        tap(row<View>(inPopup(screen, R.id.recycler_view), 0, R.id.item_layout))
        assertEquals("User ID", b.tvSearchType.text.toString())
        assertEquals(InputType.TYPE_CLASS_NUMBER, b.etContent.inputType and InputType.TYPE_MASK_CLASS)
        b.etContent.setText("abc")
        tap(b.rlSearch)
        // Checked right after the tap with no wait, so the rejection happens before any request.
        assertEquals("Invalid user ID", lastToast())
        b.etContent.setText(user("Tomas").id.toString())
        tap(b.rlSearch)
        assertTrue(waitFor { names(b.rvBody) == listOf("Tomas") })

        val following = followList("following", mira.id.toString()).dataBinding
        assertTrue(waitFor { names(following.rvBody) == listOf("Oskar", "Lena") })
        tap(following.rlSort)
        // The sort pop-up belongs to the following screen, the last opened; its second entry
        // reverses the order.
        tap(row<View>(inPopup(controllers.last().get() as Activity, R.id.rv_body), 1, R.id.tv_name).parent as View)
        assertTrue(waitFor { names(following.rvBody) == listOf("Lena", "Oskar") })
    }

    @Test
    fun followBackRemoveAFollowerAndSwitchNotifications() {
        val lena = user("Lena")
        val tomas = user("Tomas")
        // Seeded in this order, the list shows Tomas first, so the most recent follow comes first.
        social.follow(lena, me)
        social.follow(tomas, me)
        val screen = followList("followers")
        val b = screen.dataBinding
        assertTrue(waitFor { names(b.rvBody) == listOf("Tomas", "Lena") })
        // The follower's name and "Follow back" lie side by side on the screen, not on each other.
        val name = onScreen(row(b.rvBody, 1, R.id.tv_name))
        val back = onScreen(row(b.rvBody, 1, R.id.ll_follow))
        assertTrue(!name.isEmpty && !back.isEmpty && !Rect.intersects(name, back))

        tap(row(b.rvBody, 1, R.id.ll_follow))
        // Following back sets the server's status for this pair to 2 and hides the follow-back
        // control.
        assertTrue(waitFor { social.followStatus(me.id, lena.id) == 2 })
        assertTrue(waitFor { row<View>(b.rvBody, 1, R.id.ll_follow).visibility == View.GONE })

        tap(row(b.rvBody, 0, R.id.card_commit))
        tap(inPopup(screen, R.id.tv_notify_confirm))
        // Removing a follower needs the confirm pop-up, after which only Lena is left.
        assertTrue(waitFor { !social.follows(tomas.id, me.id) && names(b.rvBody) == listOf("Lena") })

        val following = followList("following")
        val f = following.dataBinding
        // My only follow is the follow-back of Lena.
        assertTrue(waitFor { names(f.rvBody) == listOf("Lena") })
        tap(row(f.rvBody, 0, R.id.rl_more))
        // The switch is clicked directly, not through tap(), and sets my single follow's
        // notification to 0.
        inPopup<android.widget.CompoundButton>(following, R.id.notify_switch).performClick()
        assertTrue(waitFor { social.follows.single { it.from == me.id }.notification == 0 })

        tap(row(f.rvBody, 0, R.id.card_commit))
        assertTrue(waitFor { !social.follows(me.id, lena.id) })
        // Unfollowing keeps the row and turns its button into "Follow".
        assertTrue(waitFor { row<TextView>(f.rvBody, 0, R.id.tv_commit).text.toString() == "Follow" })
    }

    /** Binds the row that shows position `from` to the item at `to`, as a recycled row is bound. */
    @Suppress("UNCHECKED_CAST")
    private fun rebind(list: RecyclerView, from: Int, to: Int): View {
        val holder = list.findViewHolderForAdapterPosition(from)!!
        (list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, to)
        return holder.itemView
    }

    @Test
    fun aFollowerRowBoundToAnotherUserShowsNothingOfThePreviousOne() {
        val lena = user("Lena")
        // Only Lena gets an avatar, and she is followed last, so her row is first.
        lena.header = stubserver.Pictures.url("lena-avatar", 64, 64)
        social.follow(user("Tomas"), me)
        social.follow(lena, me)
        val b = followList("followers").dataBinding
        assertTrue(waitFor { names(b.rvBody) == listOf("Lena", "Tomas") })
        val icon = row<ImageView>(b.rvBody, 0, R.id.register_icon)
        assertTrue(waitFor { (icon.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.width == 512 })
        // Kept to prove the rebound row drops this exact drawable.
        val avatar = icon.drawable

        // Tomas has no avatar and shows no level.
        (b.rvBody.adapter as com.ai.writingassistant.superrobot.adpter.FollowersAdapter).getItem(1).user_info!!.show_level = ""
        // Rebinding Lena's row to Tomas must replace the avatar and hide the level tips.
        val row = rebind(b.rvBody, 0, 1)
        assertNotSame(avatar, icon.drawable)
        assertEquals(View.GONE, row.findViewById<View>(R.id.iv_level_tips).visibility)
    }

    /** Finds the tab whose title is that text. */
    private fun tab(screen: FollowFansActivity, title: String): View {
        val found = ArrayList<View>()
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the title, ignoring case, so
        // single() keeps only the exact match.
        screen.dataBinding.magicIndicator.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT)
        var tab = found.single { (it as TextView).text.toString() == title }
        // Climbs from the label to the first ancestor with a click listener.
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        return tab
    }

    @Test
    fun followersReloadedAfterAFollowChangeStartAgainAtTheFirstPage() {
        // Fan20 is followed last, so it heads the list, and 21 fans fill more than one page.
        repeat(21) { social.follow(server.addUser("Fan$it", 0), me) }
        val screen = followList("followers")
        val b = screen.dataBinding
        // Load more starts only once the first page's refresh has finished.
        assertTrue(waitFor { b.rvBody.adapter!!.itemCount == 20 && b.smartRefreshLayout.state == com.scwang.smart.refresh.layout.constant.RefreshState.None })
        b.smartRefreshLayout.autoLoadMore()
        // Loading more adds the 21st.
        assertTrue(waitFor { b.rvBody.adapter!!.itemCount == 21 })

        EventBusUtil.sendEvent(MessageEvent("changeFollow"))
        tap(tab(screen, "Following"))
        tap(tab(screen, "Followers"))
        // After changeFollow and a switch to Following and back, the list starts from the first
        // page again: 20 rows, Fan20 first.
        assertTrue(waitFor { names(b.rvBody).firstOrNull() == "Fan20" && b.rvBody.adapter!!.itemCount == 20 })
        assertEquals(View.VISIBLE, b.rvBody.visibility)
    }

    @Test
    fun blockListSearchUnblockAndBlockAgain() {
        val lena = user("Lena")
        val tomas = user("Tomas")
        social.blocks.add(stubserver.Block(social.newId(), me.id, lena.id))
        // Tomas's block is added last and is listed first.
        social.blocks.add(stubserver.Block(social.newId(), me.id, tomas.id))
        val screen = open(BlockListActivity::class.java)
        val b = screen.dataBinding
        fun blocked() = (0 until b.rvBody.adapter!!.itemCount).map {
            (b.rvBody.adapter as com.ai.writingassistant.superrobot.adpter.BlockListAdapter).getItem(it).user_info!!.nickname
        }
        assertTrue(waitFor { blocked() == listOf("Tomas", "Lena") })
        // A row bound again to a user who shows no level keeps no level tips.
        (b.rvBody.adapter as com.ai.writingassistant.superrobot.adpter.BlockListAdapter).getItem(1).user_info!!.show_level = ""
        // Lays out the list so row 0 has a holder to rebind.
        row<View>(b.rvBody, 0, R.id.iv_level_tips)
        assertEquals(View.GONE, rebind(b.rvBody, 0, 1).findViewById<View>(R.id.iv_level_tips).visibility)
        tap(b.llSearchType)
        tap(row(inPopup(screen, R.id.recycler_view), 0, R.id.item_layout))
        assertEquals(InputType.TYPE_CLASS_NUMBER, b.editText.inputType and InputType.TYPE_MASK_CLASS)
        tap(b.llSearchType)
        // The second search type takes text, so "len" searches names.
        tap(row(inPopup(screen, R.id.recycler_view), 1, R.id.item_layout))
        b.editText.setText("len")
        tap(b.rlSearch)
        assertTrue(waitFor { blocked() == listOf("Lena") })

        tap(row(b.rvBody, 0, R.id.card_commit))
        assertEquals("Unblock Lena ?", inPopup<TextView>(screen, R.id.action_text).text.toString())
        tap(inPopup(screen, R.id.tv_commit))
        assertTrue(waitFor { !social.blocked(me.id, lena.id) })
        // Nullable because the notice pop-up may not be up yet; until then the lookup gives null.
        assertTrue(waitFor { inPopup<TextView?>(screen, R.id.tv_notify_content)?.text?.toString() == "You can block them from their profile or post." })
        tap(inPopup(screen, R.id.tv_notify_confirm))
        // After an unblock the row stays and offers "Block".
        assertEquals("Block", row<TextView>(b.rvBody, 0, R.id.tv_commit).text.toString())

        tap(row(b.rvBody, 0, R.id.card_commit))
        tap(inPopup(screen, R.id.tv_commit))
        assertTrue(waitFor { social.blocked(me.id, lena.id) })
    }

    /**
     * ArtZoneId defaults to null.
     */
    private fun posts(user: StubUser, list: Boolean = true, id: String? = null) = open(
        ProfileDetailListActivity::class.java,
        Intent().putExtra("UserInfo", infoOf(user)).putExtra("isHasPostsList", list).putExtra("ArtZoneId", id)
    )

    @Test
    fun likeCollectAndPayToDownloadWithTheWalletWhenCoinsRunShort() {
        val mira = user("Mira")
        val screen = posts(mira)
        val list = screen.dataBinding.rvBody
        assertTrue(waitFor { list.adapter!!.itemCount == 1 })
        val post = social.posts.first { it.owner == mira.id }

        tap(row(list, 0, R.id.tv_like))
        assertTrue(waitFor { row<TextView>(list, 0, R.id.tv_like).text.toString() == "Liked 1" })
        tap(row(list, 0, R.id.tv_collect))
        assertTrue(waitFor { me.id in post.collects && row<TextView>(list, 0, R.id.tv_collect).text.toString() == "Collected 1" })

        val miraCoins = mira.coin
        tap(row(list, 0, R.id.tv_download))
        assertTrue(waitFor { lastToast() == "Downloaded" })
        // A download moves 8 coins from me (30 to 22) to the post's owner.
        assertEquals(30 - 8, me.coin)
        assertEquals(miraCoins + 8, mira.coin)
        assertTrue(me.id in post.downloaded)

        // With no coins, downloading Oskar's post opens the wallet, and no bill is written for a
        // post not owned by Mira.
        me.coin = 0
        val oskar = posts(user("Oskar"))
        assertTrue(waitFor { oskar.dataBinding.rvBody.adapter!!.itemCount == 2 })
        tap(row(oskar.dataBinding.rvBody, 0, R.id.tv_download))
        assertTrue(waitFor { shadowOf(oskar).nextStartedActivity?.component?.className == WalletActivity::class.java.name })
        assertTrue(social.bills.none { it.payer == me.id && it.post.owner != mira.id })
    }

    @Test
    fun unlockedPromptsShowInTheTokenBillsWhichOpenThePost() {
        val mira = user("Mira")
        val screen = posts(mira)
        val list = screen.dataBinding.rvBody
        assertTrue(waitFor { list.adapter!!.itemCount == 1 })
        assertEquals(View.GONE, row<View>(list, 0, R.id.tv_prompt).visibility)
        tap(row(list, 0, R.id.tv_unlock))
        // Unlocking shows the prompt and costs 5 of my 30 coins, leaving 25.
        assertTrue(waitFor { row<TextView>(list, 0, R.id.tv_prompt).text.toString() == "a quiet harbour at dusk, oil painting" })
        assertEquals(25, me.coin)

        val bills = open(TokenBillActivity::class.java, Intent().putExtra("type", 0))
        val rows = bills.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_body)
        assertTrue(waitFor { rows.adapter!!.itemCount == 1 })
        assertEquals("You have paid 5 jewels to Mira for prompts.", row<TextView>(rows, 0, R.id.title_text).text.toString())
        // Tapping the bill row opens the post it paid for.
        tap(row<View>(rows, 0, R.id.title_text).parent as View)
        val opened = shadowOf(bills).nextStartedActivity
        assertEquals(ProfileDetailListActivity::class.java.name, opened.component!!.className)
        val post = open(ProfileDetailListActivity::class.java, opened)
        assertTrue(waitFor { post.dataBinding.rvBody.adapter!!.itemCount == 1 })
        assertEquals("Harbour at dusk", row<TextView>(post.dataBinding.rvBody, 0, R.id.tv_name).text.toString())

        // The type 1 bill list is empty and shows its no-data view.
        assertTrue(waitFor { open(TokenBillActivity::class.java, Intent().putExtra("type", 1)).findViewById<View>(R.id.ll_no_data).visibility == View.VISIBLE })
    }

    @Test
    fun ownPostSwitchesAndDeleteOthersReportAndNotInterested() {
        val mine = stubserver.Post(social.newId(), me.id, "My cat", "a cat", "", social.tick())
        social.posts.add(mine)
        val screen = posts(me)
        val list = screen.dataBinding.rvBody
        assertTrue(waitFor { list.adapter!!.itemCount == 1 })
        tap(row(list, 0, R.id.tv_comment_switch))
        assertTrue(waitFor { mine.commentOpen == 0 && row<TextView>(list, 0, R.id.tv_comment_switch).text.toString() == "Comments: off" })
        tap(row(list, 0, R.id.tv_download_switch))
        assertTrue(waitFor { mine.downloadOpen == 0 && row<View>(list, 0, R.id.tv_download).visibility == View.GONE })
        tap(row(list, 0, R.id.iv_more))
        // The first entry of the menu on my own post deletes it from the server and the list.
        tap(row(inPopup(screen, R.id.recycler_view), 0, R.id.item_layout))
        assertTrue(waitFor { mine !in social.posts && list.adapter!!.itemCount == 0 })

        val oskar = posts(user("Oskar"))
        val others = oskar.dataBinding.rvBody
        assertTrue(waitFor { others.adapter!!.itemCount == 2 })
        tap(row(others, 0, R.id.iv_more))
        // Another user's post menu has two entries: report first, then not interested.
        assertEquals(2, inPopup<androidx.recyclerview.widget.RecyclerView>(oskar, R.id.recycler_view).adapter!!.itemCount)
        tap(row(inPopup(oskar, R.id.recycler_view), 0, R.id.item_layout))
        inPopup<android.widget.EditText>(oskar, R.id.reason_input).setText("spam")
        tap(inPopup(oskar, R.id.tv_appeal))
        // A report with a reason also drops the post from the list.
        assertTrue(waitFor { social.reports.singleOrNull()?.reason == "spam" && others.adapter!!.itemCount == 1 })

        tap(row(others, 0, R.id.iv_more))
        tap(row(inPopup(oskar, R.id.recycler_view), 1, R.id.item_layout))
        assertTrue(waitFor { others.adapter!!.itemCount == 0 })
        // Two posts end up hidden for me: the reported one and the one marked not interested.
        assertEquals(2, social.posts.count { me.id in it.hiddenFor })
    }

    @Test
    fun publishAnImageOfTheHistoryWithAWatermarkAndItShowsOnMyPage() {
        val made = stubserver.ImageApi.images(server).addImage(me, 1, ByteArray(0), prompt = "a red fox")
        // A Gson round trip turns the server record into the app's ImageResultInfo.
        val info = com.google.gson.Gson().run { fromJson(toJson(made), com.ai.writingassistant.superrobot.model.main.ImageResultInfo::class.java) }
        val screen = open(ImageHistoryDetailsActivity::class.java, Intent().putExtra("info", info).putExtra("type", 1))
        val b = screen.dataBinding
        tap(b.tvWaterTips)
        // The watermark tips pop-up shows at least one of its two images.
        assertTrue(listOf(R.id.iv_top, R.id.iv_bottom).any { inPopup<View>(screen, it).visibility == View.VISIBLE })
        b.etName.setText("Red fox")
        b.etPromptCoin.setText("3")
        b.etWater.setText("@fox")
        tap(b.tvFont)
        tap(row<View>(inPopup(screen, R.id.rv_body), 1, R.id.tv_name).parent as View)
        tap(b.tvPosition)
        tap(row(inPopup(screen, R.id.rv_body), 0, R.id.item_layout))
        // The second font row is Pacifico and the first position row is Upper left.
        assertEquals("Pacifico" to "Upper left", b.tvFont.text.toString() to b.tvPosition.text.toString())

        tap(b.tvPublish)
        assertTrue(waitFor { social.posts.any { it.owner == me.id } })
        val post = social.posts.single { it.owner == me.id }
        assertEquals(listOf("Red fox", "a red fox", "0", "3"), listOf(post.name, post.prompt, post.showPrompt, post.promptCoin.toString()))
        // The watermark goes up as JSON, with "1" as the position for Upper left.
        assertEquals("{\"text\":\"@fox\",\"font\":\"pacifico.ttf\",\"position\":\"1\"}", post.water)
        // The page opens once the answer has come back to the app, which may be after the server holds the post.
        lateinit var opened: Intent
        // nextStartedActivity pops the intent, so it is captured within the wait.
        assertTrue(waitFor { shadowOf(screen).nextStartedActivity?.also { opened = it } != null })
        assertEquals(MineHomePageActivity::class.java.name, opened.component!!.className)
        val page = open(MineHomePageActivity::class.java, opened)
        assertTrue(waitFor { page.dataBinding.rvBody.adapter!!.itemCount == 1 })
    }

    /** The settings pop-up opens the sensitive-content modes; turning one off asks for the agreement first. */
    @Test
    fun sensitiveContentModeIsSetFromTheSettingsAndTurnedOffThroughTheAgreement() {
        val main = controllers[0].get() as MainActivity
        PopUtils.showSettingPop(main)
        tap(main.findViewById(R.id.tv_setting_sensitive))
        tap(inPopup(main, R.id.rl_choice_blur))
        // Choosing blur sets mode 2 both on the server and in the cached user.
        assertTrue(waitFor { me.artzoneMode == 2 && DataCache.cacheUserInfo.value!!.artzone_mode == 2 })

        PopUtils.showSettingPop(main)
        tap(main.findViewById(R.id.tv_setting_sensitive))
        tap(inPopup(main, R.id.rl_choice_blur))
        tap(inPopup(main, R.id.tv_sure))
        // Choosing blur again and confirming leaves the mode at 2.
        assertEquals(2, me.artzoneMode)
        tap(inPopup(main, R.id.ll_selected))
        tap(inPopup(main, R.id.tv_sure))
        // Only after this second confirm does the mode become 1, and the agreement flag is stored
        // in SPUtils.
        assertTrue(waitFor { me.artzoneMode == 1 })
        assertTrue(SPUtils.getInstance().getBoolean("AgreementSenPopWindow", false))
    }
}
