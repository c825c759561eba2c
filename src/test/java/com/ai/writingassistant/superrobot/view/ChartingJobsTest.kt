package com.ai.writingassistant.superrobot.view

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.HistoryInfo
import com.ai.writingassistant.superrobot.model.main.QuestionResultInfo
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.ai.writingassistant.superrobot.view.fragment.ChartChoiceFragment
import com.ai.writingassistant.superrobot.view.fragment.ChartingActivity
import com.ai.writingassistant.superrobot.view.fragment.ChartingChildFragment
import com.ai.writingassistant.superrobot.view.fragment.HistoryChildFragment
import com.blankj.utilcode.util.SPUtils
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
import org.robolectric.shadows.ShadowToast
import stubserver.ChartingState
import stubserver.StubServer
import stubserver.StubState

/**
 * The writing jobs (cards of the day, past writings, results) through the real screens, against
 * the stand-in server, signed in as the seeded user Mira, who has three past writings.
 */
@RunWith(RobolectricTestRunner::class)
class ChartingJobsTest {

    private lateinit var server: StubState
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        SPUtils.getInstance().clear()
        val mira = server.users.single { it.email == "mira@example.com" }
        SPUtils.getInstance().put("token", server.issueToken(mira))
        // What the launcher has loaded by the time these screens open
        DataCache.cacheUserInfo.value = UserInfo().apply { user_id = mira.id.toString() }
        DataCache.changeHistory = false
    }

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    /** Runs the main looper until check() holds, for at most 5 s. */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Taps a view; a second tap on a view within 800 ms would be dropped. */
    private fun tap(view: View) {
        Thread.sleep(850)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun row(list: RecyclerView, position: Int): View? = list.findViewHolderForAdapterPosition(position)?.itemView

    private fun text(view: View?, id: Int): String = view!!.findViewById<TextView>(id).text.toString()

    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /** The ids of the past writings the server keeps for that user. */
    private fun writingsOf(email: String): List<Int> {
        val user = server.users.single { it.email == email }
        return server.part("charting") { ChartingState(server) }.writings.filter { it.userId == user.id }.map { it.id }
    }

    private fun historyInfo(id: String) = HistoryInfo().apply {
        this.id = id
        question = "Write a short poem about the first snow"
        answer = "The street forgets its name tonight; each roof wears quiet, soft and white."
    }

    @Test
    fun switchBetweenTheCardsAndTheHistoryAndOpenACard() {
        val screen = open(ChartingActivity::class.java)
        val b = screen.dataBinding
        tap(b.llHistory)
        assertEquals(1, b.viewPager.currentItem)
        tap(b.llSuggestions)
        assertEquals(0, b.viewPager.currentItem)

        val cards = screen.supportFragmentManager.fragments.filterIsInstance<ChartChoiceFragment>().single()
        assertTrue(waitFor { cards.dataBinding.tabLayout.tabCount == 3 })
        val letters = cards.dataBinding.tabLayout.getTabAt(1)!!
        assertEquals("Letters", letters.text)
        letters.select()
        assertEquals(1, cards.dataBinding.viewPager.currentItem)
        var list: RecyclerView? = null
        assertTrue(waitFor {
            list = cards.childFragmentManager.fragments.filterIsInstance<ChartingChildFragment>()
                .firstOrNull { it.arguments?.getString("typeId") == "2" }?.dataBinding?.rvBody
            list?.let { row(it, 1) } != null
        })
        row(list!!, 1)!!.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ChartingDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("202", started.getStringExtra("id"))

        val card = open(ChartingDetailsActivity::class.java, started)
        assertEquals("Write a letter to your future self", card.dataBinding.tvInput.text.toString())
        assertEquals("2 coins", card.dataBinding.tvCoin.text.toString())
    }

    @Test
    fun readAResultThenCopyAndShareIt() {
        val info = QuestionResultInfo().apply {
            question = "Write a short poem about the first snow"
            answer = "The street forgets its name tonight."
        }
        val screen = open(ResultDetailsActivity::class.java, Intent().putExtra("info", info))
        assertEquals(info.answer, screen.dataBinding.tvAnswer.text.toString())

        tap(screen.dataBinding.btnCopy)
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(info.answer, clipboard.primaryClip!!.getItemAt(0).text.toString())

        tap(screen.dataBinding.btnShare)
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(info.question, send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(info.answer!!))
    }

    @Test
    fun listThePastWritingsOpenOneAndDeleteOneAfterConfirming() {
        val screen = open(ChartingActivity::class.java)
        tap(screen.dataBinding.llHistory)
        val list = screen.supportFragmentManager.fragments.filterIsInstance<HistoryChildFragment>().single().dataBinding.rvBody
        assertTrue(waitFor { list.adapter?.itemCount == 3 && row(list, 2) != null })
        assertEquals("Write a bedtime story about a lighthouse keeper and a lost seal", text(row(list, 0), R.id.tv_question))

        tap(row(list, 0)!!)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals("3", started.getStringExtra("chatId"))
        val writing = open(ChartingDetailsActivity::class.java, started)
        assertTrue(waitFor { writing.dataBinding.tvAnswer.text.startsWith("Old Ewan kept the lamp turning") })

        tap(row(list, 1)!!.findViewById(R.id.ll_delete))
        tap(screen.findViewById(R.id.tv_cancel))
        assertEquals(listOf(1, 2, 3), writingsOf("mira@example.com"))
        tap(row(list, 1)!!.findViewById(R.id.ll_delete))
        tap(screen.findViewById(R.id.tv_confirm))
        assertTrue(waitFor { list.adapter?.itemCount == 2 })
        assertEquals(listOf(1, 3), writingsOf("mira@example.com"))
        assertEquals("Write a thank-you letter to a teacher", text(row(list, 1), R.id.tv_question))
    }

    @Test
    fun deleteAWritingOnItsDetailsScreenAndTheHistoryReloads() {
        val charting = Robolectric.buildActivity(ChartingActivity::class.java).also { controllers.add(it) }.setup()
        tap(charting.get().dataBinding.llHistory)
        val list = charting.get().supportFragmentManager.fragments.filterIsInstance<HistoryChildFragment>().single().dataBinding.rvBody
        assertTrue(waitFor { list.adapter?.itemCount == 3 })
        charting.pause()

        val screen = open(HistoryDetailsActivity::class.java, Intent().putExtra("info", historyInfo("2")))
        assertEquals(historyInfo("2").answer, screen.dataBinding.tvAnswer.text.toString())
        tap(screen.titleBinding.rlSaveBaseTitle)
        tap(screen.findViewById(R.id.tv_confirm))
        assertTrue(waitFor { screen.isFinishing })
        assertEquals(screen.getString(R.string.delete_succe_string), lastToast())
        assertEquals(listOf(1, 3), writingsOf("mira@example.com"))

        charting.resume()
        assertTrue(waitFor { list.adapter?.itemCount == 2 })
        assertFalse(DataCache.changeHistory)
    }

    @Test
    fun onlyTheOwnerCanDeleteAWritingAndARefusalKeepsTheScreenOpen() {
        SPUtils.getInstance().put("token", server.issueToken(server.users.single { it.email == "oskar@example.com" }))
        val screen = open(HistoryDetailsActivity::class.java, Intent().putExtra("info", historyInfo("2")))
        tap(screen.titleBinding.rlSaveBaseTitle)
        tap(screen.findViewById(R.id.tv_confirm))
        assertTrue(waitFor { lastToast() == "This writing no longer exists" })
        assertFalse(screen.isFinishing)
        assertFalse(DataCache.changeHistory)
        assertEquals(listOf(1, 2, 3), writingsOf("mira@example.com"))
    }
}
