/*
 * Robolectric tests of the account flow against StubServer, which listens on the port of
 * R.string.server_url and keeps users, tokens and email codes in StubState. Before each test the
 * server is started, the device gets a new ANDROID_ID, and the cached user and the preferences are
 * cleared. startApp launches MainActivity and waits until a user is cached. The tests cover the
 * guest login, reloading the user by event, refusing a bad signature and an unknown token, and
 * binding an email followed by logging in with it.
 */
package com.ai.writingassistant.superrobot.net

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.model.main.UpVerifyPostInfo
import com.ai.writingassistant.superrobot.model.post.LoginEmailPostInfo
import com.ai.writingassistant.superrobot.model.post.PostBindEmailInfo
import com.ai.writingassistant.superrobot.model.post.PostEmailCodeInfo
import com.ai.writingassistant.superrobot.net.repository.AIWritingRepository
import com.ai.writingassistant.superrobot.view.MainActivity
import com.blankj.utilcode.util.SPUtils
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.PhoneUtils
import com.selvenor.utils.TimeUtils
import crypto.AESUtils
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import stubserver.StubState

/**
 * The app against the stand-in server on the loopback port of R.string.server_url.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServerTest {

    private lateinit var server: StubState
    /**
     * A getter, so each use calls getInstance() again.
     */
    private val repository get() = AIWritingRepository.getInstance()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // The port comes from the configured url so that the app's requests reach this server.
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        // nanoTime gives each test a different ANDROID_ID, so device ids don't repeat between
        // tests.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        DataCache.cacheUserInfo.value = null
        // SPUtils keeps its preferences across tests: start each one as a fresh install.
        SPUtils.getInstance().clear()
    }

    @After
    fun tearDown() {
        // Null for tests that never call startApp.
        launched?.destroy()
    }

    /** Runs the main looper until check() holds, for at most 5 s. */
    private fun waitFor(check: () -> Boolean): Boolean {
        // 100 rounds of 50 ms cap the wait at about 5 s. The looper is idled before each check so
        // that posted results are delivered.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    private var launched: ActivityController<MainActivity>? = null

    private fun startApp() {
        launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Fails the test if no user is cached within the wait.
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null })
    }

    @Test
    fun freshStartLogsInAGuestWithItsCoins() {
        startApp()
        val user = DataCache.cacheUserInfo.value!!
        // single() also fails if more than one stored uuid ends with this model string, so the
        // launch must create exactly one user.
        val stored = server.users.single { it.uuid.endsWith(PhoneUtils.getPhoneType()) }
        assertEquals(stored.id.toString(), user.user_id)
        assertEquals(server.newUserCoin.toString(), user.coin)
        // The token saved on the device must map to that same stored user.
        assertEquals(stored, server.tokens[SPUtils.getInstance().getString("token")])
    }

    @Test
    fun getUserInfoEventReloadsTheUser() {
        startApp()
        // Changes the coin count on the server while holding its lock. The event below must then
        // make the app fetch the user again and show 77.
        synchronized(server) { server.user(DataCache.cacheUserInfo.value!!.user_id!!)!!.coin = 77 }
        EventBusUtil.sendEvent(MessageEvent("getUserInfo"))
        assertTrue(waitFor { DataCache.cacheUserInfo.value?.coin == "77" })
    }

    @Test
    fun wrongSignatureIsRefusedAndFailRuns() = runBlocking {
        // A normally signed request comes first, to show the server accepts the app's own
        // signatures.
        val signed = repository.sendCode(PostEmailCodeInfo("ana@example.com"))
        assertFalse(signed.fail())
        val timestamp = TimeUtils.getTimes()
        // A fixed signature that is not computed from the request.
        val query = mapOf("timestamp" to timestamp, "nonce" to "n1", "signature" to "0".repeat(32))
        val resp = AIWritingRepository.api.getUserInfo(query)
        assertEquals("400", resp.code)
        assertTrue(resp.fail())
    }

    @Test
    fun unknownTokenIsRefusedWithLoginEvent() {
        // The token interceptor sends this unknown token with the request.
        SPUtils.getInstance().put("token", "not-a-token")
        val events = mutableListOf<String>()
        // This subscriber records the code of every MessageEvent posted while it is registered.
        val listener = object {
            @Subscribe
            fun on(event: MessageEvent<Any?>) { events.add(event.code) }
        }
        EventBus.getDefault().register(listener)
        val resp = runBlocking { repository.getUserInfo() }
        assertEquals("401", resp.code)
        assertTrue(resp.fail())
        EventBus.getDefault().unregister(listener)
        // The 401 reply must have posted getLogin.
        assertTrue(events.contains("getLogin"))
    }

    @Test
    fun boundEmailLogsInWithTheDecryptedPassword() {
        startApp()
        val guest = DataCache.cacheUserInfo.value!!.user_id
        runBlocking {
            assertFalse(repository.sendCode(PostEmailCodeInfo("ana@example.com")).fail())
            // The code the server generated is read straight from its state.
            val code = server.codes["ana@example.com"]!!.code
            // The password is encrypted with AESUtils, as the app sends it, and binding attaches
            // the email to the guest account.
            val bound = repository.bindEmail(PostBindEmailInfo(emailCode = code, email = "ana@example.com", password = AESUtils().textEn("secret9")))
            assertEquals("ana@example.com", bound.data.email)
            // A login with the wrong password must be refused.
            val wrong = repository.loginWithEmails(LoginEmailPostInfo("other-device", "ana@example.com", AESUtils().textEn("secret8")))
            assertTrue(wrong.fail())
            val login = repository.loginWithEmails(LoginEmailPostInfo("other-device", "ana@example.com", AESUtils().textEn("secret9")))
            assertFalse(login.fail())
            // A login from another device returns the guest's user.
            assertEquals(guest, login.data.user_id)
            // The token in the reply differs from the one this device holds.
            assertNotEquals(SPUtils.getInstance().getString("token"), login.data.token)
            // The subscription check with this purchase token must fail.
            assertTrue(repository.upSubVerify(UpVerifyPostInfo("vip_month", "purchase-token")).fail())
        }
    }
}
