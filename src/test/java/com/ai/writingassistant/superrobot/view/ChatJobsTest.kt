package com.ai.writingassistant.superrobot.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.ChatRoleConfigInfo
import com.blankj.utilcode.util.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import stubserver.StubState

@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    private lateinit var server: StubState
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        DataCache.cacheUserInfo.value = null
        SPUtils.getInstance().clear()
    }

    @After
    fun tearDown() {
        controllers.forEach { it.destroy() }
    }

    @Test
    fun opens() {
        val bean = ChatRoleConfigInfo.CharacterBean().apply { id = 101; name = "Elena"; default_message = mutableListOf("Hello there") }
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatGpt4DetailsActivity::class.java)
            .putExtra("coin", "2").putExtra("chatId", 0).putExtra("info", bean).putExtra("image_assist", "0")
        val c = Robolectric.buildActivity(ChatGpt4DetailsActivity::class.java, intent).also { controllers.add(it) }.setup()
        shadowOf(Looper.getMainLooper()).idle()
        val a = c.get()
        assertEquals(1, a.mAdapter.data.size)
        assertEquals("Hello there", a.mAdapter.data[0].answer)
    }
}
