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
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Taps a view; taps closer than the click throttle (1 s) would be dropped. */
    private fun tap(view: View) {
        Thread.sleep(1050)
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

    private fun user(nickname: String): StubUser = server.users.first { it.nickname == nickname }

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
}
