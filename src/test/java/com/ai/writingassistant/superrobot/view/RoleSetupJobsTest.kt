package com.ai.writingassistant.superrobot.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.blankj.utilcode.util.SPUtils
import com.selvenor.data.protocol.MessageEvent
import java.io.File
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.StubState

/**
 * The role settings and own-character jobs through the real screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FileImageDecoderShadow::class])
class RoleSetupJobsTest {

    private lateinit var server: StubState
    private val controllers = mutableListOf<ActivityController<*>>()
    private val events = mutableListOf<MessageEvent<Any?>>()
    private val listener = object {
        @Subscribe
        fun on(event: MessageEvent<Any?>) { events.add(event) }
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        DataCache.cacheUserInfo.value = null
        SPUtils.getInstance().clear()
        EventBus.getDefault().register(listener)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(listener)
        controllers.forEach { it.destroy() }
    }

    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    /** Runs the main looper (its clock too) until check() holds, for at most 5 s. */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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

    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    private fun event(code: String) = events.lastOrNull { it.code == code }

    /** A picture as the album or camera gives it. */
    private fun photo(width: Int, height: Int): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo${System.nanoTime()}.png")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(90, 120, 200)) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun size(uri: Uri): Pair<Int, Int> =
        BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(uri.path, it) }
            .let { it.outWidth to it.outHeight }

    @Test
    fun cropCutsTheBodyAt9To16WithASquareHeadAndTheAvatarAt1To1() {
        val source = photo(900, 1200)
        val body = open(ChartRoleCropActivity::class.java, Intent().putExtra("path", source.path).putExtra("type", 0))
        assertTrue(waitFor { body.dataBinding.ivRole.drawable != null })
        assertEquals(View.GONE, body.dataBinding.ivRoleHeader.visibility)
        tap(body.dataBinding.cardNext)
        assertTrue(waitFor { event("finishCropRole1") != null })
        val (w, h) = size(event("finishCropRole")!!.data as Uri)
        assertEquals(9f / 16f, w.toFloat() / h, 0.01f)
        assertEquals("0", event("finishCropRole")!!.msg)
        val (hw, hh) = size(event("finishCropRole1")!!.data as Uri)
        assertEquals(hw, hh)
        assertTrue(body.isFinishing)

        events.clear()
        val head = open(ChartRoleCropActivity::class.java, Intent().putExtra("path", source.path).putExtra("type", 1))
        assertTrue(waitFor { head.dataBinding.ivRoleHeader.drawable != null })
        tap(head.dataBinding.cardNext)
        assertTrue(waitFor { head.isFinishing })
        assertEquals("1", event("finishCropRole")!!.msg)
        val (aw, ah) = size(event("finishCropRole")!!.data as Uri)
        assertEquals(aw, ah)
        assertEquals(null, event("finishCropRole1"))
    }
}
