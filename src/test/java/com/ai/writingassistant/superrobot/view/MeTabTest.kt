/*
 * Checks that the Me tab still shows the user's data and opens the history after a first
 * MainActivity is destroyed and a second one created. It starts the server on the app's configured
 * port, gives the device a new id and clears preferences, then opens a launcher, switches to Me,
 * tears it down, and repeats with a second launcher. After waiting for the user info, it compares
 * the fragment's texts with the cached user, lays out the row list at phone size and checks that
 * tapping row 0 starts HistoryActivity.
 */
package com.ai.writingassistant.superrobot.view

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentMenuBinding
import com.ai.writingassistant.superrobot.view.fragment.MenuFragment
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The Me tab from the launcher, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MeTabTest {

    @Test
    fun meTabOpenedAgainShowsCoinsUserIdVersionAndTheSixRowsWhoseFirstOpensTheHistory() {
        val app = RuntimeEnvironment.getApplication()
        StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        SPUtils.getInstance().clear()
        // Put back after clear, because clear removes every key.
        SPUtils.getInstance().put("showAddAccount", false)
        // The Me tab's fragment is one for the process: it must work again after the launcher was
        // closed and opened anew.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        first.get().dataBinding.bottomNavigation.selectedItemId = R.id.nav_me
        shadowOf(Looper.getMainLooper()).idle()
        // The first launcher goes through pause, stop and destroy like a real close before the
        // second is created.
        first.pause().stop().destroy()
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = second.get()
        main.dataBinding.bottomNavigation.selectedItemId = R.id.nav_me
        // return@repeat only ends the current round, so once the user is cached the remaining
        // rounds still run the looper but skip the sleep; the wait lasts about five seconds at
        // most.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (DataCache.cacheUserInfo.value != null) return@repeat
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Read from getInstance, the same fragment the second launcher shows.
        val me: FragmentMenuBinding = MenuFragment.getInstance().dataBinding
        val user = DataCache.cacheUserInfo.value!!
        // The coin text, the User ID line and the version line must match the cached user after
        // the reopen.
        assertEquals(user.coin, me.c.text.toString())
        assertEquals("User ID:${user.user_id}", me.d.text.toString())
        assertTrue(me.e.text.startsWith("Version "))
        val rows = me.b
        // Laid out at 1080 by 2000 pixels so the list binds its rows and position 0 has a holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 2000)
        assertEquals(6, rows.adapter!!.itemCount)
        // The same 850 ms pause the other tests leave before a click.
        Thread.sleep(850)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(HistoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // A launcher left open would still take the later tests' events (getUserInfo) and change their user.
        second.destroy()
    }
}
