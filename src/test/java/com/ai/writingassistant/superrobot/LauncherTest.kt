package com.ai.writingassistant.superrobot

import com.ai.writingassistant.superrobot.view.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun startShowsTheHomeNavigation() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.dataBinding.bottomNavigation.menu
        assertEquals(listOf("Events", "Role-play", "Art Lab", "Me"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }
}
