package com.ai.writingassistant.superrobot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.view.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The start command (mvn -Pstart test): runs the launcher under Robolectric, prints the texts
 * that its screen shows and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
class StartApp {

    @Test
    fun start() {
        StubServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start logs this device in (a guest on a fresh install): wait up to 5 s for the user.
        for (i in 1..100) {
            shadowOf(activity.mainLooper).idle()
            if (DataCache.cacheUserInfo.value != null) break
            Thread.sleep(50)
        }
        DataCache.cacheUserInfo.value?.let { println("Signed in: ${it.nickname} (user ${it.user_id}), ${it.coin} coins") }
        shadowOf(activity).nextStartedActivity?.let { println("It opens on top: ${it.component?.shortClassName}") }
        // Each tab in turn: its texts and a picture (the first tab, the one the launcher opens on, is target/screen.png).
        val menu = activity.dataBinding.bottomNavigation.menu
        for (i in 0 until menu.size()) {
            activity.dataBinding.bottomNavigation.selectedItemId = menu.getItem(i).itemId
            repeat(60) { shadowOf(activity.mainLooper).idle(); Thread.sleep(50) }
            val root = activity.window.decorView
            println("Screen of ${activity.javaClass.simpleName}, tab ${menu.getItem(i).title}:")
            visibleTexts(root).forEach { println("  $it") }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = if (i == 0) "target/screen.png" else "target/screen-$i.png"
            File(file).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture of the screen: $file")
        }
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
