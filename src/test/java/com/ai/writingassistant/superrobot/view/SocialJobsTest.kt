package com.ai.writingassistant.superrobot.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.blankj.utilcode.util.SPUtils
import com.lxj.xpopup.core.BasePopupView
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

    private lateinit var server: StubState
    private lateinit var me: StubUser
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        DataCache.cacheUserInfo.value = null
        SPUtils.getInstance().clear()
        SPUtils.getInstance().put("showAddAccount", false)
        open(MainActivity::class.java)
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null })
        me = server.user(DataCache.cacheUserInfo.value!!.user_id!!)!!
    }

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
    }

    private val social: SocialState get() = server.part("social") { SocialState(server) }

    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Taps a view; taps closer than the click throttle (1 s) would be dropped. */
    private fun tap(view: View) {
        Thread.sleep(1050)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    /** The view with that id in the pop-up shown last. */
    private fun <V : View> inPopup(activity: Activity, id: Int): V {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val popup = (0 until content.childCount).map { content.getChildAt(it) }.last { it is BasePopupView }
        return popup.findViewById(id)
    }

    private fun user(nickname: String): StubUser = social.state.users.first { it.nickname == nickname }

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
        assertTrue(waitFor { b.rvBody.adapter!!.itemCount == 2 })

        tap(b.tvFollow)
        assertTrue(waitFor { social.follows(me.id, oskar.id) })
        assertTrue(waitFor { b.tvFollow.text.toString() == "Following" })

        tap(b.tvBlock)
        tap(inPopup<View>(screen, R.id.tv_commit))
        assertTrue(waitFor { social.blocked(me.id, oskar.id) })
        assertFalse(social.follows(me.id, oskar.id))
        assertTrue(waitFor { b.rvBody.adapter!!.itemCount == 0 && b.tvBlock.text.toString() == "Unblock" })
    }

    private fun followList(type: String, userId: String? = null) = open(
        FollowFansActivity::class.java,
        Intent().putExtra("type", type).apply { if (userId != null) putExtra("userId", userId) }
    )

    private fun names(list: androidx.recyclerview.widget.RecyclerView): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until list.adapter!!.itemCount).map {
            (list.adapter as com.ai.writingassistant.superrobot.adpter.FollowersAdapter).getItem(it).user_info!!.nickname!!
        }
    }

    /** A view in the list's row at that position. */
    private fun <V : View> row(list: androidx.recyclerview.widget.RecyclerView, position: Int, id: Int): V {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 320, 470)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
    }

    @Test
    fun anotherUsersListsWithSearchBySortAndTheSearchChecks() {
        val mira = user("Mira")
        val screen = followList("followers", mira.id.toString())
        val b = screen.dataBinding
        assertTrue(waitFor { names(b.rvBody) == listOf("Tomas", "Lena") })

        b.etContent.setText("len")
        tap(b.rlSearch)
        assertTrue(waitFor { names(b.rvBody) == listOf("Lena") })
        b.etContent.setText("nobody")
        tap(b.rlSearch)
        assertTrue(waitFor { lastToast() == "No user matched" })

        tap(b.llSearchType)
        tap(row<View>(inPopup(screen, R.id.recycler_view), 0, R.id.item_layout))
        assertEquals("User ID", b.tvSearchType.text.toString())
        b.etContent.setText("abc")
        tap(b.rlSearch)
        assertEquals("Invalid user ID", lastToast())
        b.etContent.setText(user("Tomas").id.toString())
        tap(b.rlSearch)
        assertTrue(waitFor { names(b.rvBody) == listOf("Tomas") })

        val following = followList("following", mira.id.toString()).dataBinding
        assertTrue(waitFor { names(following.rvBody) == listOf("Oskar", "Lena") })
        tap(following.rlSort)
        tap(row<View>(inPopup(controllers.last().get() as Activity, R.id.rv_body), 1, R.id.tv_name).parent as View)
        assertTrue(waitFor { names(following.rvBody) == listOf("Lena", "Oskar") })
    }

    @Test
    fun followBackRemoveAFollowerAndSwitchNotifications() {
        val lena = user("Lena")
        val tomas = user("Tomas")
        social.follow(lena, me)
        social.follow(tomas, me)
        val screen = followList("followers")
        val b = screen.dataBinding
        assertTrue(waitFor { names(b.rvBody) == listOf("Tomas", "Lena") })

        tap(row(b.rvBody, 1, R.id.ll_follow))
        assertTrue(waitFor { social.followStatus(me.id, lena.id) == 2 })
        assertTrue(waitFor { row<View>(b.rvBody, 1, R.id.ll_follow).visibility == View.GONE })

        tap(row(b.rvBody, 0, R.id.card_commit))
        tap(inPopup(screen, R.id.tv_notify_confirm))
        assertTrue(waitFor { !social.follows(tomas.id, me.id) && names(b.rvBody) == listOf("Lena") })

        val following = followList("following")
        val f = following.dataBinding
        assertTrue(waitFor { names(f.rvBody) == listOf("Lena") })
        tap(row(f.rvBody, 0, R.id.rl_more))
        inPopup<android.widget.CompoundButton>(following, R.id.notify_switch).performClick()
        assertTrue(waitFor { social.follows.single { it.from == me.id }.notification == 0 })

        tap(row(f.rvBody, 0, R.id.card_commit))
        assertTrue(waitFor { !social.follows(me.id, lena.id) })
        assertTrue(waitFor { row<TextView>(f.rvBody, 0, R.id.tv_commit).text.toString() == "Follow" })
    }
}
