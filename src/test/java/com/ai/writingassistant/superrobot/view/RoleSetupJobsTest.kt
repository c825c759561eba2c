package com.ai.writingassistant.superrobot.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.selvenor.data.protocol.MessageEvent
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.RoleState
import stubserver.StubState
import stubserver.StubUser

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

    /** Logs in as a guest of this device the way the launcher does; returns the user. */
    private fun startGuest(): StubUser {
        SPUtils.getInstance().put("showAddAccount", false)
        open(MainActivity::class.java)
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null })
        return server.user(DataCache.cacheUserInfo.value!!.user_id!!)!!
    }

    /** Drags a slider's thumb to the given share of its track (0 = start, 1 = end) and lets go. */
    private fun drag(slider: View, share: Float) {
        val y = slider.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.width * share, y, 0))
        }
    }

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
    fun chatSettingsPreviewTheExtraCoinsAndSaveOnTheServerAndInSp() {
        val me = startGuest()
        val info = runBlocking { AIWritingRepository.getInstance().getChatRoleConfig() }.data!!
        val screen = open(RoleChatNumberSetActivity::class.java, Intent().putExtra("info", info))
        val b = screen.dataBinding
        assertEquals("0" to "0", b.tvResponseCoin.text.toString() to b.tvPastCoin.text.toString())
        drag(b.niftySlider, 1f)
        drag(b.niftyPastSlider, 1f)
        // (2000 - 800) * 1 / 200 and (20 - 6) * 1 / 2 at the seed's prices
        assertEquals("6" to "7", b.tvResponseCoin.text.toString() to b.tvPastCoin.text.toString())

        b.editRoleDesInput.setText("Robin")
        tap(b.llFemale)
        assertFalse(b.cardNext.isEnabled)
        tap(b.llYourMale)
        assertTrue(b.cardNext.isEnabled)
        b.editRoleDesInput.setText("")
        assertFalse(b.cardNext.isEnabled)
        b.editRoleDesInput.setText("Robin")
        assertTrue(b.cardNext.isEnabled)
        tap(b.cardNext)
        assertTrue(waitFor { lastToast() == "Succeeded" })

        val prefs = RoleState.of(server).prefs(me)
        assertEquals(listOf<Any>(2000, 20, "Robin", "Female", "Male"), listOf(prefs.response, prefs.pastCount, prefs.nickname, prefs.preference, prefs.gender))
        val saved = Gson().fromJson(SPUtils.getInstance().getString("chatRoleConfig"), ChatRoleConfigInfo::class.java)
        assertEquals(listOf<Any>(2000, 20, "Robin", "Female", "Male"), listOf(saved.user_character_response, saved.user_character_past_count,
            saved.user_character_nickname, saved.user_character_preference, saved.user_gender))
        assertTrue(event("changeReplyConfig")!!.data is ChatRoleConfigInfo && event("changeReplyPreferenceConfig") != null)
        assertFalse(b.cardNext.isEnabled)
    }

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
