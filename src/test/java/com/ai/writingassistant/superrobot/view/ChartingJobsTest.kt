package com.ai.writingassistant.superrobot.view

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.HistoryInfo
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.ai.writingassistant.superrobot.view.fragment.ChartChoiceFragment
import com.ai.writingassistant.superrobot.view.fragment.ChartingActivity
import com.ai.writingassistant.superrobot.view.fragment.ChartingChildFragment
import com.ai.writingassistant.superrobot.view.fragment.HistoryChildFragment
import com.ai.writingassistant.superrobot.view.fragment.RolePlayFragment
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.selvenor.utils.PhoneUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import stubserver.ChartingState
import stubserver.RoleState
import stubserver.StubServer
import stubserver.StubState
import stubserver.StubUser

/**
 * The writing jobs (cards of the day, past writings, results) through the real screens, against
 * the stand-in server: from the Role-play tab as the user of this device (startCharting), or
 * signed in as the seeded user Mira, who has three past writings.
 */
@RunWith(RobolectricTestRunner::class)
class ChartingJobsTest {

    /**
     * Tests read users, coins and writings straight from this state to check what the app actually
     * sent.
     */
    private lateinit var server: StubState
    /**
     * Every activity built by this class is registered here, so tearDown can destroy all of them
     * and none outlives its test.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /** The user of this device, made by startCharting. */
    private lateinit var ann: StubUser

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Uses the port of the app's own server_url, so the app's requests reach this server
        // without any change to the app.
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        // Clears first so that a token or flag left by an earlier test cannot leak into this one.
        SPUtils.getInstance().clear()
        // single throws if the seeded data holds zero users, or more than one, with this email.
        val mira = server.users.single { it.email == "mira@example.com" }
        SPUtils.getInstance().put("token", server.issueToken(mira))
        // What the launcher has loaded by the time these screens open
        DataCache.cacheUserInfo.value = UserInfo().apply { user_id = mira.id.toString() }
        // Starts false so the owner test can prove that a refused delete leaves it unset.
        DataCache.changeHistory = false
    }

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
    }

    /**
     * setup() takes the activity through create, start and resume, so the returned screen is
     * already laid out.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    /** Runs the main looper until check() holds, for at most 5 s. */
    private fun waitFor(check: () -> Boolean): Boolean {
        // 100 rounds with 50 ms sleeps gives about 5 s. The looper is idled before each check so
        // posted work is seen, and false on timeout makes the caller's assertTrue fail.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Taps a view; a second tap on a view within 800 ms would be dropped. */
    private fun tap(view: View) {
        // 850 ms is longer than the 800 ms window, so this click is not dropped as a repeat.
        Thread.sleep(850)
        view.performClick()
        // Runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns null until the row is bound, which is why the waitFor conditions test it.
     */
    private fun row(list: RecyclerView, position: Int): View? = list.findViewHolderForAdapterPosition(position)?.itemView

    /**
     * Fails on a null row; callers only use it after waitFor has shown that the row exists.
     */
    private fun text(view: View?, id: Int): String = view!!.findViewById<TextView>(id).text.toString()

    /**
     * With no toast the chain ends in null, and toString() turns that into the text "null", so a
     * comparison fails instead of throwing.
     */
    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /**
     * The writings list read here carries userId, question, answer and optionId for each writing
     * the server holds.
     */
    private fun charting(): ChartingState = server.part("charting") { ChartingState(server) }

    /** The ids of the past writings the server keeps for that user. */
    private fun writingsOf(email: String): List<Int> {
        val user = server.users.single { it.email == email }
        // Keeps the server's order, which the list comparisons such as listOf(1, 2, 3) depend on.
        return charting().writings.filter { it.userId == user.id }.map { it.id }
    }

    /**
     * Builds the extra that HistoryDetailsActivity is opened with; only the id has to match a
     * writing on the server.
     */
    private fun historyInfo(id: String) = HistoryInfo().apply {
        this.id = id
        question = "Write a short poem about the first snow"
        answer = "The street forgets its name tonight; each roof wears quiet, soft and white."
    }

    /**
     * Role-play tab -> the old-chart door -> ChartingActivity, as the user of this device (past the
     * role-play guide, with a new user's coins); setup runs on that user before the launch.
     */
    private fun startCharting(setup: (StubUser) -> Unit = {}): ActivityController<ChartingActivity> {
        // nanoTime gives a fresh device id on every call, so each test gets its own user.
        val device = "device-" + System.nanoTime()
        // ann's uuid is built from this same id plus PhoneUtils.getPhoneType(), so the app on this
        // device finds ann.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, device)
        // Drops Mira's cached user and token, so MainActivity has to load the user for this device
        // itself.
        DataCache.cacheUserInfo.value = null
        SPUtils.getInstance().clear()
        SPUtils.getInstance().put("showAddAccount", false)
        // Tests compare ann.coin against newUserCoin to see exactly what a write cost.
        ann = server.addUser("Ann", server.newUserCoin).also { it.uuid = device + PhoneUtils.getPhoneType() }
        RoleState.of(server).prefs(ann).nickname = "Ann"
        RoleState.of(server).prefs(ann).preference = "Female"
        // Runs before MainActivity is built, so seeded writings or coins are already there when
        // the screens first load.
        setup(ann)
        val main = Robolectric.buildActivity(MainActivity::class.java).also { controllers.add(it) }.setup().get()
        // The cached user appears once the app has loaded the user for this device.
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null })
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_role_play
        var tab: RolePlayFragment? = null
        // Waits until the tab's fragment exists and its body is shown, that is, until its data has
        // loaded.
        assertTrue(waitFor {
            tab = main.supportFragmentManager.fragments.filterIsInstance<RolePlayFragment>().firstOrNull()
            tab?.dataBinding?.llBody?.visibility == View.VISIBLE
        })
        tap(tab!!.dataBinding.rlOldChart)
        // Returns the controller rather than the activity, so tests can pause and resume the
        // charting screen.
        return Robolectric.buildActivity(ChartingActivity::class.java, shadowOf(main).nextStartedActivity)
            .also { controllers.add(it) }.setup()
    }

    /** The card screen of the Letters card "Write a letter to your future self" (2 coins). */
    private fun openLetterCard(charting: ChartingActivity): ChartingDetailsActivity {
        val cards = charting.supportFragmentManager.fragments.filterIsInstance<ChartChoiceFragment>().single()
        // Three tabs must be loaded before tab 1 can be selected.
        assertTrue(waitFor { cards.dataBinding.tabLayout.tabCount == 3 })
        cards.dataBinding.tabLayout.getTabAt(1)!!.select()
        var list: RecyclerView? = null
        assertTrue(waitFor {
            // Picks the list of the child fragment whose typeId is "2"; its row 1 is the letter
            // card, as the checks below confirm.
            list = cards.childFragmentManager.fragments.filterIsInstance<ChartingChildFragment>()
                .firstOrNull { it.arguments?.getString("typeId") == "2" }?.dataBinding?.rvBody
            list?.let { row(it, 1) } != null
        })
        row(list!!, 1)!!.performClick()
        val card = open(ChartingDetailsActivity::class.java, shadowOf(charting).nextStartedActivity)
        // Confirms that the card opened is the expected one before any test relies on its price.
        assertEquals("Write a letter to your future self", card.dataBinding.tvInput.text.toString())
        assertEquals("2 coins", card.dataBinding.tvCoin.text.toString())
        return card
    }

    /** Copy puts the answer on the clipboard; Share offers the question and the answer. */
    private fun copyAndShare(screen: Activity, copy: View, share: View, question: String, answer: String) {
        tap(copy)
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Copy is checked through the system clipboard: its first item must be exactly the answer.
        assertEquals(answer, clipboard.primaryClip!!.getItemAt(0).text.toString())
        tap(share)
        // Share starts a chooser that wraps the send intent; the subject must be the question, and
        // the text only has to end with the answer.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(question, send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(answer))
    }

    @Test
    fun aCardWritesTheUsersOwnTextTheAnswerIsCopiedAndSharedAndJoinsTheHistory() {
        val charting = startCharting()
        val card = openLetterCard(charting.get())
        // The charting screen is paused while the card is in front, so its resume below can
        // refresh the history.
        charting.pause()
        val mine = "Write a letter to my sister about the harbour lights"
        card.dataBinding.tvInput.setText(mine)
        tap(card.dataBinding.btnWrite)

        var started: Intent? = null
        // Writing is asynchronous, so the started intent is captured inside waitFor.
        assertTrue(waitFor { shadowOf(card).nextStartedActivity?.also { started = it } != null })
        assertEquals(ResultDetailsActivity::class.java.name, started!!.component!!.className)
        val writing = charting().writings.single { it.userId == ann.id }
        assertEquals(mine, writing.question)
        assertEquals("202", writing.optionId)
        assertTrue(writing.answer.contains("harbour"))
        // Two coins are taken, matching the "2 coins" label of the card.
        assertEquals(server.newUserCoin - 2, ann.coin)

        val result = open(ResultDetailsActivity::class.java, started)
        assertEquals(writing.answer, result.dataBinding.tvAnswer.text.toString())
        copyAndShare(result, result.dataBinding.btnCopy, result.dataBinding.btnShare, mine, writing.answer)

        // After resume, the history tab shows the new writing as its only row.
        charting.resume()
        tap(charting.get().dataBinding.llHistory)
        val list = charting.get().supportFragmentManager.fragments.filterIsInstance<HistoryChildFragment>().single().dataBinding.rvBody
        assertTrue(waitFor { list.adapter?.itemCount == 1 && row(list, 0) != null })
        assertEquals(mine, text(row(list, 0), R.id.tv_question))
    }

    @Test
    fun anEmptyTextIsRefusedAndNothingIsWritten() {
        val card = openLetterCard(startCharting().get())
        card.dataBinding.tvInput.setText("   ")
        tap(card.dataBinding.btnWrite)
        assertEquals(card.getString(R.string.please_input_anything_string), lastToast())
        // Gives any delayed start 300 ms to appear before checking that nothing was started.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(card).nextStartedActivity)
        // A refused write costs nothing.
        assertEquals(server.newUserCoin, ann.coin)
    }

    @Test
    fun tooFewCoinsForTheCardOpenTheWallet() {
        // One coin is below the card's 2, so the screen opens the wallet and no writing is stored.
        val card = openLetterCard(startCharting { it.coin = 1 }.get())
        tap(card.dataBinding.btnWrite)
        assertTrue(waitFor { shadowOf(card).nextStartedActivity?.component?.className == WalletActivity::class.java.name })
        assertEquals(1, ann.coin)
        assertTrue(charting().writings.none { it.userId == ann.id })
    }

    @Test
    fun aPastWritingOpensIsReadCopiedSharedAndDeleted() {
        // Seeded in order: thank-you letter, then poem. The list shows the poem in row 0, so the
        // newest writing comes first.
        val charting = startCharting {
            charting().add(it, "201", "1", "Write a thank-you letter to a teacher", "Dear Ms. Reed, thank you.")
            charting().add(it, "301", "1", "Write a short poem about the first snow", "White roofs, quiet street.")
        }
        tap(charting.get().dataBinding.llHistory)
        val list = charting.get().supportFragmentManager.fragments.filterIsInstance<HistoryChildFragment>().single().dataBinding.rvBody
        assertTrue(waitFor { list.adapter?.itemCount == 2 && row(list, 0) != null })
        tap(row(list, 0)!!)
        charting.pause()
        val writing = open(ChartingDetailsActivity::class.java, shadowOf(charting.get()).nextStartedActivity)
        // The answer arrives asynchronously after the screen opens.
        assertTrue(waitFor { writing.dataBinding.tvAnswer.text.toString() == "White roofs, quiet street." })
        assertEquals("Write a short poem about the first snow", writing.dataBinding.tvInput.text.toString())

        tap(writing.dataBinding.btnDetails)
        // Details finishes this screen and starts HistoryDetailsActivity in its place.
        assertTrue(writing.isFinishing)
        val details = open(HistoryDetailsActivity::class.java, shadowOf(writing).nextStartedActivity)
        assertEquals("White roofs, quiet street.", details.dataBinding.tvAnswer.text.toString())
        copyAndShare(details, details.dataBinding.btnCopy, details.dataBinding.btnShare,
            "Write a short poem about the first snow", "White roofs, quiet street.")
        // The title's rlSaveBaseTitle opens the delete confirmation, whose tv_confirm performs the
        // delete.
        tap(details.titleBinding.rlSaveBaseTitle)
        tap(details.findViewById(R.id.tv_confirm))
        assertTrue(waitFor { details.isFinishing })
        assertEquals(details.getString(R.string.delete_succe_string), lastToast())
        // Of the two writings only the thank-you letter is left, and the list below shows it after
        // the resume.
        assertEquals(1, charting().writings.count { it.userId == ann.id })

        charting.resume()
        assertTrue(waitFor { list.adapter?.itemCount == 1 })
        assertEquals("Write a thank-you letter to a teacher", text(row(list, 0), R.id.tv_question))
    }

    @Test
    fun listThePastWritingsAndDeleteOneAfterConfirming() {
        // Runs as Mira from setUp, whose writings have ids 1, 2 and 3.
        val screen = open(ChartingActivity::class.java)
        tap(screen.dataBinding.llHistory)
        val list = screen.supportFragmentManager.fragments.filterIsInstance<HistoryChildFragment>().single().dataBinding.rvBody
        // Newest first: row 0 is writing 3, row 1 is writing 2 and row 2 is writing 1.
        assertTrue(waitFor { list.adapter?.itemCount == 3 && row(list, 2) != null })
        assertEquals("Write a bedtime story about a lighthouse keeper and a lost seal", text(row(list, 0), R.id.tv_question))

        tap(row(list, 1)!!.findViewById(R.id.ll_delete))
        // Cancel must leave the server untouched.
        tap(screen.findViewById(R.id.tv_cancel))
        assertEquals(listOf(1, 2, 3), writingsOf("mira@example.com"))
        tap(row(list, 1)!!.findViewById(R.id.ll_delete))
        tap(screen.findViewById(R.id.tv_confirm))
        assertTrue(waitFor { list.adapter?.itemCount == 2 })
        // Deleting row 1 removes id 2, so the thank-you letter, id 1, moves up to row 1.
        assertEquals(listOf(1, 3), writingsOf("mira@example.com"))
        assertEquals("Write a thank-you letter to a teacher", text(row(list, 1), R.id.tv_question))
    }

    @Test
    fun onlyTheOwnerCanDeleteAWritingAndARefusalKeepsTheScreenOpen() {
        // Signs in as oskar, who does not own Mira's writing 2.
        SPUtils.getInstance().put("token", server.issueToken(server.users.single { it.email == "oskar@example.com" }))
        val screen = open(HistoryDetailsActivity::class.java, Intent().putExtra("info", historyInfo("2")))
        tap(screen.titleBinding.rlSaveBaseTitle)
        tap(screen.findViewById(R.id.tv_confirm))
        // The server's refusal message is shown as a toast.
        assertTrue(waitFor { lastToast() == "This writing no longer exists" })
        assertFalse(screen.isFinishing)
        // The screen stays open and the history is not marked as changed.
        assertFalse(DataCache.changeHistory)
        assertEquals(listOf(1, 2, 3), writingsOf("mira@example.com"))
    }
}
