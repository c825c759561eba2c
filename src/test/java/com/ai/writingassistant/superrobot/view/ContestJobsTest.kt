/*
 * Robolectric tests that drive the app's contest sign-up, voting, ranking and Christmas-wheel
 * screens from the main activity, against a server started in setUp on the port of the configured
 * server URL. Each test moves through real activities: `open` builds them and keeps their
 * controllers for teardown, and `follow` opens whatever intent a screen started last. Between UI
 * steps the tests change the server's contest and image state directly to set up each case.
 * Background replies reach the UI through the main looper, so assertions go through `waitFor`,
 * which idles that looper. An EventBus listener records the codes of posted `MessageEvent`s for
 * checks.
 */
package com.ai.writingassistant.superrobot.view

import android.app.Activity
import android.content.Intent
import android.graphics.Matrix
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.view.fragment.HomeBannerFragment
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.core.BasePopupView
import com.selvenor.data.protocol.MessageEvent
import com.youth.banner.Banner
import java.time.Duration
import kotlin.math.atan2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import stubserver.ContestApi
import stubserver.ContestState
import stubserver.Entry
import stubserver.ImageApi
import stubserver.StubServer
import stubserver.StubState
import stubserver.StubUser

/**
 * The contest, ranking and Christmas jobs through the real screens, from the launcher's Events
 * tab, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class ContestJobsTest {

    /**
     * Set in setUp and reassigned for each test, since JUnit makes a fresh instance per test
     * method.
     */
    private lateinit var server: StubState
    private lateinit var contests: ContestState
    /**
     * Only `launcher()` assigns this, so a test must call it before touching `me`, or `lateinit`
     * throws.
     */
    private lateinit var me: StubUser
    /**
     * Every activity built through `open`, and so through `follow`, lands here and is destroyed in
     * tearDown. That keeps screens and their timers from outliving a test.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Codes are appended on the posting thread, EventBus's default delivery mode. Tests only check
     * membership, so order and duplicates do not matter.
     */
    private val events = mutableListOf<String>()
    private val listener = object {
        @Subscribe
        fun on(event: MessageEvent<Any?>) { events.add(event.code) }
    }

    /**
     * The order matters: the server must be listening and the caches emptied before any activity
     * starts requesting data.
     */
    @Before
    fun setUp() {
        // The application is Robolectric's test instance, so its resources give the same server
        // URL the app itself uses.
        val app = RuntimeEnvironment.getApplication()
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        contests = ContestApi.contests(server)
        // A nanoTime suffix gives each test a device id no earlier test used.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        // The cache outlives a single test. Clearing it makes `launcher()` wait for this test's
        // user rather than seeing the previous one.
        DataCache.cacheUserInfo.value = null
        SPUtils.getInstance().clear()
        SPUtils.getInstance().put("showAddAccount", false)
        EventBus.getDefault().register(listener)
    }

    /**
     * The default EventBus is a process-wide singleton. Leaving the listener registered would make
     * the next test's `register` fail and leak events into it.
     */
    @After
    fun tearDown() {
        EventBus.getDefault().unregister(listener)
        controllers.forEach { it.destroy() }
    }

    /**
     * `setup()` runs create, start, resume and visible, so views are laid out and first requests
     * are sent before this returns.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    /** Opens the screen the activity started last, with its extras. */
    private fun <A : Activity> follow(from: Activity, type: Class<A>): A {
        // `nextStartedActivity` removes the intent from the queue, so it can be followed only
        // once. If nothing was started it is null, and `component!!` then throws.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return open(type, intent)
    }

    /** The launcher with a guest logged in; returns it on the Events tab. */
    private fun launcher(): MainActivity {
        // Opening the launcher triggers the app's own login, which fills `DataCache.cacheUserInfo`
        // asynchronously.
        val main = open(MainActivity::class.java)
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null })
        // Looks up the server-side record of the logged-in user so tests can change its entries,
        // votes and coins directly.
        me = server.user(DataCache.cacheUserInfo.value!!.user_id!!)!!
        // Setting the selected item goes through the bottom navigation's listener, as a user tap
        // on the tab would.
        main.dataBinding.bottomNavigation.selectedItemId = R.id.nav_events
        return main
    }

    /**
     * `single` throws unless exactly one contest has that query, so a missing or duplicated
     * fixture fails loudly here.
     */
    private fun contest(query: String) = contests.contests.single { it.query == query }

    private fun withQuery(query: String) = Intent().putExtra("query", query)

    /**
     * Polls up to 100 times, sleeping 50 ms between tries, for about five seconds in all, then
     * returns false so the caller's `assertTrue` fails. Idling first runs callbacks that network
     * threads posted. The sleep gives those real threads time to answer.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Taps a view; a second tap on a view within 800 ms would be dropped, as would a toast within 300 ms. */
    private fun tap(view: View) {
        // The sleep is real time, not looper time, because the debounce the existing comment
        // describes appears to compare wall-clock timestamps.
        Thread.sleep(850)
        view.performClick()
        // Idling after the click runs the handler's posted work, such as pop-up display, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * If no toast was shown, the safe call yields null and `toString()` gives the string "null",
     * so comparisons fail instead of throwing.
     */
    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /** The texts of the pop-up shown last over the activity, or null. */
    private fun popup(activity: Activity): List<String>? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Pop-ups are found among the activity's content children. The last one found is taken as
        // the one on top; none gives null.
        val pop = (0 until content.childCount).map { content.getChildAt(it) }.lastOrNull { it is BasePopupView } ?: return null
        return texts(pop)
    }

    /**
     * Depth-first, in child order. Buttons count too, being TextViews; views that are neither
     * TextView nor ViewGroup contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the view showing this text in the pop-up shown last. */
    private fun tapInPopup(activity: Activity, text: String) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Unlike `popup`, `last` throws when no pop-up is showing, so a missing pop-up fails at
        // the tap.
        val pop = (0 until content.childCount).map { content.getChildAt(it) }.last { it is BasePopupView }
        // The `!!` fails the test if no TextView in the pop-up shows exactly that text.
        tap(find(pop) { it is TextView && it.text.toString() == text }!!)
    }

    /**
     * Pre-order search: the view itself is tested first, then each child's subtree in order, and
     * the first match wins.
     */
    private fun find(view: View, test: (View) -> Boolean): View? = if (test(view)) view
    else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), test) } }

    private fun row(list: RecyclerView, position: Int): View {
        // A holder exists only after the list has laid out that position, so this waits for layout
        // and data instead of failing at once.
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(position) != null })
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the banner page of the event with that name. */
    private fun tapBanner(main: MainActivity, banner: Banner<*, *>, name: String) {
        // Waits until the banner has both an adapter and at least one real page, as its data
        // arrives from the server.
        assertTrue(waitFor { banner.adapter != null && banner.realCount > 0 })
        // Reads the adapter's real data items, excluding the extra pages a looping banner adds.
        val datas = (banner.adapter as com.youth.banner.adapter.BannerAdapter<*, *>).let { adapter -> (0 until adapter.realCount).map { adapter.getData(it) } }
        // Item positions are offset by one from data indices, so data index 2 is shown at item 3.
        // An unknown name gives `indexOfFirst` -1 and thus item 0.
        banner.setCurrentItem(datas.indexOfFirst { (it as com.ai.writingassistant.superrobot.model.main.ImageHeadBannerInfo).activity == name } + 1, false)
        // ViewPager2's first child is its internal RecyclerView. The page is fetched at the
        // banner's current item so the tap hits the page just selected.
        val page = row(banner.viewPager2.getChildAt(0) as RecyclerView, banner.currentItem)
        // Falls back to the whole page when the layout has no image view with that id.
        tap(page.findViewById<View>(R.id.iv_image) ?: page)
    }

    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.single { it is HomeBannerFragment } as HomeBannerFragment

    /** An image made by the user, in the image store (its file is not read here). */
    private fun madeImage(user: StubUser): String =
        ImageApi.images(server).addImage(user, 1, ByteArray(0), "3:4")["id"].toString()

    @Test
    fun aBannerOfTheEventsTabOpensTheContestWithRulesCountdownAndRegistrations() {
        // The steps below follow the order in which the page fills: its content appearing, counts
        // and adapter, then the label that waits on the picture load.
        val main = launcher()
        val tab = home(main)
        tapBanner(main, tab.dataBinding.bannerNow, "Winter Light")
        val page = follow(main, ActiveMainActivity::class.java)
        assertEquals("winter-light", page.intent.getStringExtra("query"))
        assertTrue(waitFor { page.dataBinding.g.visibility == View.VISIBLE })
        val b = page.dataBinding
        assertEquals("0", b.o.text.toString())
        assertEquals("/30", b.z.text.toString())
        assertEquals(4, b.m.adapter!!.itemCount)
        assertEquals("02", "${b.p.text}${b.q.text}")
        // The label comes with the banner picture, which Glide loads in the background.
        assertTrue(waitFor { b.y.text.toString() == page.getString(R.string.active_join_now) })
        // The application counts down once a second.
        val seconds = DataCache.cacheUserTime.value!!.toLong()
        // Moves the main looper's clock by three seconds, which runs any once-a-second countdown
        // callbacks that come due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Allows for one missed tick. With 100 seconds left before, 98 or fewer must remain after
        // three seconds.
        assertTrue(DataCache.cacheUserTime.value!!.toLong() <= seconds - 2)
    }

    @Test
    fun aBannerWithoutAUsableJumpOpensNothing() {
        val main = launcher()
        val tab = home(main)
        // Both banners are checked: one page with an empty jump string, one whose JSON names a
        // page this test expects not to be opened.
        for ((banner, url) in listOf(tab.dataBinding.bannerHead to "", tab.dataBinding.bannerNow to "{\"page\":\"AIWActivityNewVC\"}")) {
            assertTrue(waitFor { banner.adapter != null && banner.realCount > 0 })
            // Item 1 is the first real page, given the one-item offset described in `tapBanner`.
            banner.setCurrentItem(1, false)
            val page = row(banner.viewPager2.getChildAt(0) as RecyclerView, 1)
            (page.getTag(R.id.banner_data_key) as com.ai.writingassistant.superrobot.model.main.ImageHeadBannerInfo).android_url = url
            // The jump is rewritten on the data bound to the page, so the tap reads the changed
            // value.
            tap(page.findViewById<View>(R.id.iv_image) ?: page)
            // Nothing may start, so the queue of started intents must be empty.
            assertEquals(null, shadowOf(main).nextStartedActivity)
        }
    }

    @Test
    fun signUpChoosesOneOfTheUsersImagesAndSubmitsItWithADescription() {
        val main = launcher()
        val imageId = madeImage(me)
        // The contest page is opened directly with the query extra the banner would pass, skipping
        // the launcher's banner.
        val page = open(ActiveMainActivity::class.java, withQuery("winter-light"))
        assertTrue(waitFor { page.dataBinding.g.visibility == View.VISIBLE })
        tap(page.dataBinding.i)
        assertTrue(waitFor { popup(page)?.contains(page.getString(R.string.active_submit_limit)) == true })
        tapInPopup(page, page.getString(R.string.next_string))
        assertTrue(waitFor { shadowOf(page).peekNextStartedActivity() != null })
        val chooser = follow(page, ChoiceActiveImageActivity::class.java)
        assertTrue(waitFor { chooser.mAdapter.itemCount == 1 })
        // Next with nothing selected must be refused with a toast and start no screen.
        tap(chooser.dataBinding.cardNext)
        assertEquals("Please select one art work!", lastToast())
        tap(row(chooser.dataBinding.rvBody, 0))
        tap(chooser.dataBinding.cardNext)
        val sure = follow(chooser, ActiveImageSureActivity::class.java)
        sure.dataBinding.editText.setText("Snow over the harbour")
        tap(sure.dataBinding.llSubmit)
        tapInPopup(sure, sure.getString(R.string.confirm_string))
        // The confirmation screen finishing, together with the chooser, shows that submitting
        // closes both steps.
        assertTrue(waitFor { sure.isFinishing })
        assertTrue(chooser.isFinishing)
        assertEquals(sure.getString(R.string.submit_successful_string), lastToast())
        val entry = contests.entries.single { it.user === me }
        // Compared as one list so a failure shows every mismatching field at once.
        assertEquals(listOf("winter-light", imageId, "Snow over the harbour", "1"), listOf(entry.contest.query, entry.imageId.toString(), entry.desc, entry.status))
        // The contest page, still open underneath, must pick up the new registration count and
        // status label.
        assertTrue(waitFor { page.dataBinding.o.text.toString() == "1" })
        assertTrue(waitFor { page.dataBinding.y.text.toString() == page.getString(R.string.active_upload_passed) })
    }

    @Test
    fun signUpAnswersAsTheStatusSays() {
        launcher()
        val winter = contest("winter-light")
        // Each call opens a fresh contest page, so each answer reflects the server state set just
        // before it.
        fun answer(): List<String> {
            val page = open(ActiveMainActivity::class.java, withQuery("winter-light"))
            assertTrue(waitFor { page.dataBinding.g.visibility == View.VISIBLE })
            tap(page.dataBinding.i)
            // The loading pop-up (no text) shows first; the answer's pop-up follows it.
            assertTrue(waitFor { popup(page)?.any { it.isNotBlank() } == true })
            return popup(page)!!
        }
        // The cases run in order, and each restores the value it changed before the next, so only
        // one condition applies at a time.
        winter.limit = 0
        assertTrue(answer().contains("The number of registrations is full,please come again next time"))
        winter.limit = 30
        // A sign-up end of now is already past when the request arrives.
        winter.signupEnd = System.currentTimeMillis()
        assertTrue(answer().contains("The registration time has ended, please come back next time"))
        // Adds one day in milliseconds (86 400 000), reopening sign-up for the cases that follow.
        winter.signupEnd += 86_400_000
        // An entry in another contest, for a different image of the same user.
        val autumn = Entry(contests.newId(), contest("autumn-colours"), me, madeImage(me).toInt(), 0, "", "2")
        contests.entries.add(autumn)
        assertTrue(answer().contains("You have already participated in a contest.A user can only participate in one contest at a time."))
        contests.entries.remove(autumn)
        val own = Entry(contests.newId(), winter, me, madeImage(me).toInt(), 0, "", "1")
        contests.entries.add(own)
        // `mapOf` keeps insertion order, so the statuses are tried in this order, each on a fresh
        // page.
        val says = mapOf(
            "1" to "Your artwork is under review, once it approved,that will be displayed after the Sign up time ends.",
            "2" to "Your artwork was approved, it will be displayed after the Sign up time ends.",
            "3" to "Unfortunately,your artwork was rejected.If you have any questions,please contact us by email."
        )
        for ((status, text) in says) {
            own.status = status
            assertTrue(answer().contains(text))
        }
    }

    @Test
    fun nextOnAContestThatFilledMeanwhileSaysSoOnce() {
        launcher()
        val winter = contest("winter-light")
        val page = open(ActiveMainActivity::class.java, withQuery("winter-light"))
        assertTrue(waitFor { page.dataBinding.g.visibility == View.VISIBLE })
        tap(page.dataBinding.i)
        assertTrue(waitFor { popup(page)?.contains(page.getString(R.string.active_submit_limit)) == true })
        // The limit changes after the first pop-up is shown, so only the check made on Next can
        // see the contest is full.
        winter.limit = 0
        tapInPopup(page, page.getString(R.string.next_string))
        assertTrue(waitFor { popup(page)?.contains("The number of registrations is full,please come again next time") == true })
        // A place frees up meanwhile: OK only refreshes the page, it neither reopens a pop-up nor goes on.
        winter.limit = 31
        tapInPopup(page, page.getString(R.string.ok_string))
        // Waits for the page's registration total to show the raised limit of 31, which proves the
        // OK tap refreshed it.
        assertTrue(waitFor { page.dataBinding.z.text.toString() == "/31" })
        assertEquals(null, popup(page))
        assertEquals(null, shadowOf(page).peekNextStartedActivity())
    }

    @Test
    fun theEntrysPopupStopsCountingOnceClosed() {
        launcher()
        contests.entries.add(Entry(contests.newId(), contest("winter-light"), me, madeImage(me).toInt(), 0, "", "1"))
        val page = open(ActiveMainActivity::class.java, withQuery("winter-light"))
        assertTrue(waitFor { page.dataBinding.g.visibility == View.VISIBLE })
        tap(page.dataBinding.i)
        assertTrue(waitFor { popup(page)?.any { it.isNotBlank() } == true })
        val content = page.findViewById<ViewGroup>(android.R.id.content)
        fun textViews(view: View): List<TextView> = if (view is TextView) listOf(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { textViews(group.getChildAt(it)) } }.orEmpty()
        // Holds the pop-up's TextViews themselves, not their texts, so they can still be read
        // after the pop-up is dismissed.
        val digits = textViews((0 until content.childCount).map { content.getChildAt(it) }.last { it is BasePopupView })
        tapInPopup(page, page.getString(R.string.ok_string))
        assertEquals(null, popup(page))
        val shown = digits.map { it.text.toString() }
        // Changes the shared countdown value the app counts from. A pop-up still counting would
        // rewrite its digits.
        DataCache.cacheUserTime.value = "90061"
        assertEquals(shown, digits.map { it.text.toString() })
    }

    @Test
    fun aRefreshedImageChoiceForgetsTheSelection() {
        launcher()
        repeat(2) { madeImage(me) }
        // Opened directly with the contest id extra, not through the contest page.
        val chooser = open(ChoiceActiveImageActivity::class.java, Intent().putExtra("activeId", contest("winter-light").id.toString()))
        assertTrue(waitFor { chooser.mAdapter.itemCount == 2 })
        tap(row(chooser.dataBinding.rvBody, 1))
        // The image is deleted on another device; the user pulls to refresh, then taps Next.
        val images = ImageApi.images(server)
        // Deletes this user's most recent image from the image store behind the app's back.
        images.delete(listOf(images.history.last { it.userId == me.id }))
        chooser.dataBinding.refreshLayout.autoRefresh()
        // Runs two seconds of looper time so the refresh layout's animation and its reload request
        // start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(waitFor { chooser.mAdapter.itemCount == 1 })
        tap(chooser.dataBinding.cardNext)
        // The toast shows that the selection did not survive the reload, even though an image
        // remains at position 0.
        assertEquals("Please select one art work!", lastToast())
    }

    @Test
    fun entriesAreBrowsedAndVotedFromTheList() {
        val main = launcher()
        // The voting-stage contest is reached from the banner that was used for the sign-up
        // contest.
        tapBanner(main, home(main).dataBinding.bannerNow, "Autumn Colours")
        val list = follow(main, JoinActiveImageActivity::class.java)
        val rv = list.dataBinding.rvBody
        // This contest has three entries listed.
        assertTrue(waitFor { rv.adapter!!.itemCount == 3 })
        val first = row(rv, 0)
        assertEquals("NO.001", first.findViewById<TextView>(R.id.text_label).text.toString())
        tap(first.findViewById(R.id.tv_vote))
        tapInPopup(list, list.getString(R.string.confirm_string))
        assertTrue(waitFor { lastToast() == list.getString(R.string.vote_successfully_string) })
        // `single` proves exactly one entry received this user's vote.
        val voted = contests.entries.single { me.id in it.voters }
        assertEquals("Maple road at dusk", voted.desc)
        // Afterwards the voted row shows its liked mark, and other rows hide their vote button,
        // keeping one vote per contest.
        assertTrue(waitFor { row(rv, 0).findViewById<View>(R.id.iv_doted_like).visibility == View.VISIBLE })
        assertEquals(View.GONE, row(rv, 1).findViewById<View>(R.id.tv_vote).visibility)
    }

    @Test
    fun anEntrysPageVotesOnceAndSaysSoAfterwards() {
        launcher()
        val list = open(JoinActiveImageActivity::class.java, withQuery("autumn-colours"))
        assertTrue(waitFor { list.dataBinding.rvBody.adapter!!.itemCount == 3 })
        tap(row(list.dataBinding.rvBody, 1))
        val entry = follow(list, VoteActiveImageActivity::class.java)
        assertEquals("NO.002", entry.titleBinding.tvTitle.text.toString())
        // The entry starts with one vote, so a counted vote raises it to "2".
        assertEquals("1", entry.dataBinding.tvVoteCount.text.toString())
        tap(entry.dataBinding.cardVote)
        tapInPopup(entry, entry.getString(R.string.confirm_string))
        assertTrue(waitFor { entry.dataBinding.tvVoteCount.text.toString() == "2" })
        // The page posts this event after a vote.
        assertTrue(events.contains("VoteSuccess"))
        // A second tap is answered locally with a toast and no confirmation pop-up.
        tap(entry.dataBinding.cardVote)
        assertEquals("You have already voted!", lastToast())
    }

    @Test
    fun oneVotePerUserAndContestAndNoneOnceVotingHasEnded() {
        launcher()
        val autumn = contest("autumn-colours")
        val list = open(JoinActiveImageActivity::class.java, withQuery("autumn-colours"))
        assertTrue(waitFor { list.dataBinding.rvBody.adapter!!.itemCount == 3 })
        // Another device voted meanwhile: this page still offers the vote, the server refuses it.
        contests.entries.first { it.contest === autumn && it.status == "2" }.voters.add(me.id)
        tap(row(list.dataBinding.rvBody, 2))
        val entry = follow(list, VoteActiveImageActivity::class.java)
        tap(entry.dataBinding.cardVote)
        tapInPopup(entry, entry.getString(R.string.confirm_string))
        assertTrue(waitFor { lastToast() == "You have already voted!" })
        // The refused vote must not add a second one.
        assertEquals(1, contests.entries.count { me.id in it.voters })

        // Ending voting now makes the next load see the contest as closed.
        autumn.voteEnd = System.currentTimeMillis()
        val closed = open(JoinActiveImageActivity::class.java, withQuery("autumn-colours"))
        // Also waits for the countdown to read "0", the state the page shows once voting time is
        // over.
        assertTrue(waitFor { closed.dataBinding.rvBody.adapter!!.itemCount == 3 && DataCache.cacheUserTime.value == "0" })
        assertEquals(View.GONE, row(closed.dataBinding.rvBody, 2).findViewById<View>(R.id.tv_vote).visibility)
        tap(row(closed.dataBinding.rvBody, 2))
        val late = follow(closed, VoteActiveImageActivity::class.java)
        tap(late.dataBinding.cardVote)
        assertEquals("Sorry,The activity has ended!", lastToast())
    }

    @Test
    fun aContestsResultShowsThePodiumAndItsAboutPopupOnce() {
        val main = launcher()
        tapBanner(main, home(main).dataBinding.bannerHead, "Summer Dreams")
        val result = follow(main, ActiveResultRankingActivity::class.java)
        val b = result.dataBinding
        assertTrue(waitFor { b.tvFirstName.text.isNotEmpty() })
        assertEquals(listOf("Ivy", "Lena", "Theo"), listOf(b.tvFirstName, b.tvSecondName, b.tvThreeName).map { it.text.toString() })
        // The about pop-up opens by itself on the first visit and shows the contest's tips.
        assertTrue(popup(result)!!.contains(contest("summer-dreams").tips))
        tapInPopup(result, "Ok")
        assertEquals(null, popup(result))
        // A second visit within the same test must not show the pop-up again.
        val again = open(ActiveResultRankingActivity::class.java, withQuery("summer-dreams"))
        assertTrue(waitFor { again.dataBinding.tvFirstName.text.isNotEmpty() })
        assertEquals(null, popup(again))
        // The about card is the only way to reopen it afterwards.
        tap(again.dataBinding.cardAbout)
        assertTrue(popup(again)!!.contains(contest("summer-dreams").tips))
        tap(again.dataBinding.cardSecondHead)
        // Tapping the second place's avatar opens that user's profile, carrying the user as a
        // serializable extra.
        val user = shadowOf(again).nextStartedActivity
        assertEquals(MineHomePageActivity::class.java.name, user.component!!.className)
        assertEquals("Lena", (user.getSerializableExtra("UserInfo") as com.ai.writingassistant.superrobot.model.main.UserInfo).nickname)
    }

    @Test
    fun theOverallRankingShowsEachTabsTopThreeAndTheRest() {
        val main = launcher()
        tapBanner(main, home(main).dataBinding.bannerHead, "Ranking")
        val ranking = follow(main, RankingMainActivity::class.java)
        val b = ranking.dataBinding
        assertTrue(waitFor { b.tvFirstName.text.isNotEmpty() })
        // This screen's title is set to "RANKING".
        assertEquals("RANKING", ranking.titleBinding.tvTitle.text.toString())
        assertEquals(listOf("Ivy", "Lena", "Theo"), listOf(b.tvFirstName, b.tvSecondName, b.tvThreeName).map { it.text.toString() })
        // The first tab has only three users, all on the podium, so the list below it is empty.
        assertEquals(0, b.rvBody.adapter!!.itemCount)
        // Tapping the second tab swaps in its ranking, which has a fourth user listed below the
        // podium.
        tap(row(b.rvTop, 1))
        assertEquals(1, b.rvBody.adapter!!.itemCount)
        val rest = row(b.rvBody, 0)
        // The first row below the podium is rank 4.
        assertEquals("4", rest.findViewById<TextView>(R.id.tv_rank).text.toString())
        tap(rest.findViewById(R.id.card_head))
        val user = shadowOf(ranking).nextStartedActivity
        assertEquals(MineHomePageActivity::class.java.name, user.component!!.className)
        assertEquals(rest.findViewById<TextView>(R.id.tv_name).text.toString(), (user.getSerializableExtra("UserInfo") as com.ai.writingassistant.superrobot.model.main.UserInfo).nickname)
    }

    @Test
    fun aRankingTabOfFewerThanThreeUsersFillsOnlyTheirPlaces() {
        launcher()
        // Ravi's entry gets a vote too: the votes tab holds four users, one below the podium.
        contests.entries.first { it.user.nickname == "Ravi" && it.status == "2" }.voters.add(me.id)
        val ranking = open(RankingMainActivity::class.java)
        val b = ranking.dataBinding
        fun podium() = listOf(b.tvFirstName, b.tvSecondName, b.tvThreeName).map { it.text.toString() }
        // Four users are ranked, so exactly one appears below the podium.
        assertTrue(waitFor { b.rvBody.adapter!!.itemCount == 1 })
        // All votes but Ivy's are withdrawn; opening the fourth user's profile reloads the rankings.
        contests.entries.filter { it.user.nickname != "Ivy" }.forEach { it.voters.clear() }
        // Opening the profile starts the other screen and also triggers the reload this test
        // checks next.
        tap(row(b.rvBody, 0).findViewById(R.id.card_head))
        assertEquals(MineHomePageActivity::class.java.name, shadowOf(ranking).nextStartedActivity.component!!.className)
        assertTrue(waitFor { b.rvBody.adapter!!.itemCount == 0 })
        // With only one ranked user, the second and third places are left empty.
        assertEquals(listOf("Ivy", "", ""), podium())
        tap(row(b.rvTop, 1))
        assertEquals(1, b.rvBody.adapter!!.itemCount)
        tap(row(b.rvTop, 0))
        assertEquals(listOf("Ivy", "", ""), podium())
        assertEquals(0, b.rvBody.adapter!!.itemCount)
        // An empty podium place opens no profile.
        tap(b.cardSecondHead)
        assertEquals(null, shadowOf(ranking).nextStartedActivity)
    }

    @Test
    fun theChristmasWheelSpinsThreeTimesToTheDrawnSlotsAndAddsTheTokens() {
        val main = launcher()
        tapBanner(main, home(main).dataBinding.bannerNow, "Christmas wheel")
        val wheel = open(ChristmasActiveActivity::class.java, shadowOf(main).nextStartedActivity)
        val b = wheel.dataBinding
        // Three plays are available at the start, and the loop below uses all of them.
        assertTrue(waitFor { b.m.text.toString() == "3" })
        assertEquals(3, b.k.adapter!!.itemCount)
        assertEquals(4, contests.wins.size)
        // The draws land on slots 2, 4 and 1: 10, 50 and 5 tokens.
        val draws = ArrayDeque(listOf(70, 95, 40))
        // Replaces the server's random source so draws come in a fixed order. Each `nextInt` takes
        // the next value whatever the bound.
        contests.random = object : java.util.Random() {
            override fun nextInt(bound: Int) = draws.removeFirst()
        }
        // Frames run only as the test moves the clock. Robolectric runs an endless animation for
        // one turn only, so the clock moves once the draw has come (a fast server).
        ShadowChoreographer.setPaused(true)
        // Tracks the expected balance across spins, since each reward adds to the previous total.
        var coins = me.coin
        // Each triple gives the tokens expected, the centre angle of the slot in degrees, and the
        // plays left after that spin.
        for ((reward, centre, left) in listOf(Triple(10, 90.0, 2), Triple(50, 135.0, 1), Triple(5, 45.0, 0))) {
            // The first spin from Play, the later ones from the pop-up's play-again button.
            tap(wheel.findViewById(R.id.btn_next) ?: b.f)
            tap(b.d)
            // Back during a spin must not close the page.
            wheel.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            assertFalse(wheel.isFinishing)
            assertTrue(waitFor { b.m.text.toString() == "$left" })
            // The tokens are credited on the server as soon as the draw is made, before the wheel
            // has stopped turning.
            assertEquals(coins + reward, me.coin)
            coins = me.coin
            // The wheel turns frame by frame (a frame per frame delay of the clock), then stops.
            repeat(1000) { shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay()) }
            assertTrue(popup(wheel)!!.contains("Congratulations on getting $reward Tokens"))
            assertTrue(b.h.animation.hasEnded())
            val end = Transformation()
            // A time of `Long.MAX_VALUE` is past the animation's end, so the transformation holds
            // its final rotation.
            b.h.animation.getTransformation(Long.MAX_VALUE, end)
            val m = FloatArray(9).also { end.matrix.getValues(it) }
            // For a rotation by θ the matrix holds cos θ at MSCALE_X and sin θ at MSKEW_Y, so
            // `atan2` gives θ. With θ = -90°, 360 - (-90) = 450, and mod 360 gives 90, the second
            // slot's centre.
            val slot = (360 - Math.toDegrees(atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]).toDouble())).mod(360.0)
            // Accepts angles within 22.5° of the centre or of the point opposite it. With slot 100
            // and centre 90, 32.5 mod 180 < 45 passes. With slot 150, 82.5 fails.
            assertTrue("$slot", (slot - centre + 22.5).mod(180.0) < 45)
        }
        // After the last spin the pop-up's play-again button is present, and a fourth play is
        // refused with a toast.
        tap(wheel.findViewById(R.id.btn_next))
        assertEquals("You have no game left", lastToast())
        tap(b.d)
        assertTrue(wheel.isFinishing)
    }

    @Test
    fun anEndedChristmasEventShowsItsPopupAndReloadsTheBanners() {
        launcher()
        // An end time of now has already passed when the page loads.
        contests.christmasEnd = System.currentTimeMillis()
        val wheel = open(ChristmasActiveActivity::class.java)
        assertTrue(waitFor { popup(wheel) != null })
        assertTrue(popup(wheel)!!.contains("The event has ended, please try next time."))
        // The page also posts an event named `getHomeItem`.
        assertTrue(events.contains("getHomeItem"))
        tapInPopup(wheel, wheel.getString(R.string.ok_string))
        assertTrue(wheel.isFinishing)
    }

    @Test
    fun theWheelsStarsStopFlashingOnceThePageIsClosed() {
        launcher()
        // Built without `open`, because the test destroys it itself and then checks that nothing
        // changes afterwards.
        val page = Robolectric.buildActivity(ChristmasActiveActivity::class.java).setup()
        val star = page.get().dataBinding.g
        page.destroy()
        // The stars flash on a timer thread, once a second; a flash under way at the close may
        // still land.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // Captured after a flash that was already under way has had time to land.
        val before = star.background
        Thread.sleep(2000)
        shadowOf(Looper.getMainLooper()).idle()
        // Compared by identity. Two seconds without a change means the once-a-second flashing
        // stopped when the page was destroyed.
        assertTrue(before === star.background)
    }
}
