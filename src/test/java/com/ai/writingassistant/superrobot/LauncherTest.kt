package com.ai.writingassistant.superrobot

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ai.writingassistant.superrobot.utils.PopUtils
import com.ai.writingassistant.superrobot.view.MainActivity
import com.ai.writingassistant.superrobot.widget.popwindow.PushPermissionsPopWindow
import com.ai.writingassistant.superrobot.widget.popwindow.PushPermissionsSettingPopWindow
import com.blankj.utilcode.util.SPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Before
    fun setUp() {
        SPUtils.getInstance().clear()
    }

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun popups(activity: MainActivity): List<View> =
        activity.findViewById<ViewGroup>(android.R.id.content).let { content -> (0 until content.childCount).map { content.getChildAt(it) } }

    @Test
    fun startShowsTheHomeNavigation() {
        val menu = start().dataBinding.bottomNavigation.menu
        assertEquals(listOf("Events", "Role-play", "Art Lab", "Me"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }

    /** A later launch asks for push notifications until they have been asked for once; the settings pop-up offers them again. */
    @Test
    fun pushPermissionPrompts() {
        SPUtils.getInstance().put("showAddAccount", false)
        val activity = start()
        assertTrue(popups(activity).any { it is PushPermissionsPopWindow })

        SPUtils.getInstance().put("pushNotifyPermissionShow", true)
        val later = start()
        assertTrue(popups(later).none { it is PushPermissionsPopWindow })
        PopUtils.showSettingPop(later)
        later.findViewById<TextView>(R.id.tv_setting_push).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(popups(later).any { it is PushPermissionsSettingPopWindow })
    }

    /** The settings pop-up is the door to the followers, following, block list and token bills. */
    @Test
    fun settingsPopUpOpensTheSocialScreens() {
        val activity = start()
        while (Shadows.shadowOf(activity).nextStartedActivity != null) Unit
        val opened = listOf(R.id.tv_setting_followers, R.id.tv_setting_following, R.id.tv_setting_block, R.id.tv_setting_bill_downloads).map { id ->
            PopUtils.showSettingPop(activity)
            activity.findViewById<TextView>(id).performClick()
            ShadowLooper.idleMainLooper()
            Shadows.shadowOf(activity).nextStartedActivity.let { it.component!!.shortClassName to (it.extras?.get("type")) }
        }
        assertEquals(listOf(".view.FollowFansActivity" to "followers", ".view.FollowFansActivity" to "following",
            ".view.BlockListActivity" to null, ".view.TokenBillActivity" to 1), opened)
    }
}
