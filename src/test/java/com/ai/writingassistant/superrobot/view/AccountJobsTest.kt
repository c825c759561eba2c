/*
 * Drives the account flows of the app's real activities under Robolectric, against the server that
 * StubServer.start runs on the port of the app's server_url resource. Each test checks toasts,
 * started intents, SPUtils preferences, DataCache and the codes of posted MessageEvents. setUp
 * gives each test a fresh device id, an empty user cache, cleared preferences and an EventBus
 * listener that records event codes in arrival order. Activities go through open(), which records
 * their controllers for tearDown to destroy. waitFor alternates idling the main looper with real
 * 50 ms sleeps, so work finishing in real time can post its results. tap sleeps before each click
 * to get past the app's click and toast throttles.
 */
package com.ai.writingassistant.superrobot.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.ActivityInputAccoutBinding
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.blankj.utilcode.util.SPUtils
import com.selvenor.data.protocol.MessageEvent
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
import stubserver.StubServer
import stubserver.StubState

/**
 * The account jobs through the real screens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * Server state from StubServer.start; tests read its users, tokens and codes to compare with
     * what the app stored.
     */
    private lateinit var server: StubState
    /**
     * Every activity built in a test is added here so tearDown destroys it; a test that destroys
     * one itself removes it first so it is not destroyed twice.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Codes of every MessageEvent seen since setUp, in order; JUnit makes a new instance per test,
     * so each test starts with an empty list.
     */
    private val events = mutableListOf<String>()
    private val listener = object {
        @Subscribe
        fun on(event: MessageEvent<Any?>) { events.add(event.code) }
    }

    @Before
    fun setUp() {
        // The Robolectric application whose resources and content resolver the setup steps below
        // use.
        val app = RuntimeEnvironment.getApplication()
        // Reading the port from the app's own URL resource sends the app's requests to this
        // server; the returned state replaces the previous test's.
        server = StubServer.start(Uri.parse(app.getString(R.string.server_url)).port)
        // System.nanoTime differs on every call, so each test presents a device id no earlier test
        // used.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
        // DataCache and the SPUtils preferences are static stores; without these two lines a user,
        // token or showAddAccount flag from the previous test would leak in.
        DataCache.cacheUserInfo.value = null
        SPUtils.getInstance().clear()
        // Registered before any activity opens, so events posted during onCreate are caught too.
        EventBus.getDefault().register(listener)
    }

    @After
    fun tearDown() {
        // The default EventBus outlives this test instance, so the listener is removed or it would
        // keep receiving events from later tests.
        EventBus.getDefault().unregister(listener)
        controllers.forEach { it.destroy() }
    }

    /**
     * The controller is recorded in also{} before setup() runs the lifecycle, so even an activity
     * whose setup throws is destroyed in tearDown.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).also { controllers.add(it) }.setup().get()

    /**
     * The type extra picks the flow: the tests below use 0 for connecting an email and 1 for
     * resetting a password.
     */
    private fun inputAccount(type: Int) =
        open(InputAccountActivity::class.java, Intent().putExtra("type", type))

    /** Runs the main looper until check() holds, for at most 5 s. */
    private fun waitFor(check: () -> Boolean): Boolean {
        // 100 rounds with a 50 ms sleep bound the wait at about 5 s of real time; false means the
        // check never held.
        repeat(100) {
            // idle() runs only what is due now and does not move the looper's clock forward.
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** Taps a view; a second tap on a view within 800 ms would be dropped, as would a toast within 300 ms. */
    private fun tap(view: View) {
        // 850 ms is longer than both the 800 ms click window and the 300 ms toast window named
        // above.
        Thread.sleep(850)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * With no toast the safe-call chain yields null and toString() gives "null", so comparisons
     * simply fail instead of throwing.
     */
    private fun lastToast(): String =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()

    private fun startGuest() {
        // No sign-in happens here; the launcher obtains a user on its own, and the wait ends once
        // DataCache holds it.
        open(MainActivity::class.java)
        assertTrue(waitFor { DataCache.cacheUserInfo.value != null })
    }

    @Test
    fun firstLaunchOffersTheAccountScreenOnceAndGuestOrSkipGoHome() {
        // Preferences were cleared in setUp, so showAddAccount reads as its default true and the
        // launcher starts the account offer.
        val main = open(MainActivity::class.java)
        assertEquals(AddAccountActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val offer = open(AddAccountActivity::class.java)
        // Opening the offer screen writes showAddAccount=false, which is what limits the offer to
        // once.
        assertFalse(SPUtils.getInstance().getBoolean("showAddAccount", true))
        tap(offer.dataBinding.llConnect)
        assertTrue(offer.isFinishing)

        // A second offer and a login screen are opened together so that one tap on skip can be
        // shown to finish both.
        val again = open(AddAccountActivity::class.java)
        val login = open(LoginActivity::class.java)
        tap(login.dataBinding.tvSkip)
        assertTrue(login.isFinishing && again.isFinishing)
        // The skip is announced on EventBus with the code skipLogin, which the listener recorded.
        assertTrue(events.contains("skipLogin"))

        // With showAddAccount now false, a new launcher starts no activity at all.
        assertNull(shadowOf(open(MainActivity::class.java)).nextStartedActivity)
    }

    @Test
    fun refusedTokenOpensTheLoginScreen() {
        SPUtils.getInstance().put("showAddAccount", false)
        // A token unknown to the server, so the app's user request is refused.
        SPUtils.getInstance().put("token", "expired")
        val main = open(MainActivity::class.java)
        // Both conditions are awaited together because the event and the activity start can land
        // in different looper turns; peekNextStartedActivity leaves the intent in place for the
        // next line.
        assertTrue(waitFor { events.contains("getLogin") && shadowOf(main).peekNextStartedActivity() != null })
        // nextStartedActivity, unlike peek, takes the intent off the shadow's queue.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun emailLoginStoresTheUserAndAWrongPasswordShowsTheServerMessage() {
        val login = open(LoginActivity::class.java)
        login.dataBinding.editEmail.setText("mira@example.com")
        login.dataBinding.editPassword.setText("mira2025x")
        // The first attempt uses a wrong password: the server's message comes back as the toast
        // and the screen stays open.
        tap(login.dataBinding.llNext)
        assertTrue(waitFor { lastToast() == "Wrong email or password" })
        assertFalse(login.isFinishing)

        login.dataBinding.editPassword.setText("mira2024")
        tap(login.dataBinding.llNext)
        assertTrue(waitFor { login.isFinishing })
        // single() fails unless exactly one seeded user has this email.
        val mira = server.users.single { it.email == "mira@example.com" }
        // The token the app stored must map to that same user in the server's token table.
        assertEquals(mira, server.tokens[SPUtils.getInstance().getString("token")])
        assertEquals(mira.id.toString(), SPUtils.getInstance().getString("user_id"))
        // 120 is the seeded coin balance of this user; the app keeps it as a string.
        assertEquals("120", SPUtils.getInstance().getString("coin"))
        assertEquals("mira@example.com", DataCache.cacheUserInfo.value!!.email)
        // An exact list: only these two events, in this order, and no getLogin from the launcher.
        assertEquals(listOf("getUserInfo", "loginSuccess"), events)
    }

    /** Steps 0 -> 1 -> 2 of the connect flow; returns the code the server sent. */
    private fun fillConnect(screen: ActivityInputAccoutBinding, email: String, password: String): String {
        // Step 0 takes only the email; the next tap moves to the password step.
        screen.editEmail.setText(email)
        tap(screen.llNext)
        screen.editPassword.setText(password)
        screen.editConfirmPassword.setText(password)
        // This tap on step 1 validates both password fields and asks the server for a code.
        tap(screen.llNext)
        assertTrue(waitFor { lastToast() == "Verify code sent successfully" })
        // The code is read from the server's table, which the app never shows; !! fails if no code
        // was recorded for the email.
        return server.codes[email]!!.code
    }

    @Test
    fun connectingAnEmailBindsTheAccountAndLogsIn() {
        startGuest()
        // The guest's id is taken before connecting, to prove below that the email was bound to
        // this same account.
        val guest = DataCache.cacheUserInfo.value!!.user_id
        val screen = inputAccount(0)
        screen.dataBinding.editCode.setText(fillConnect(screen.dataBinding, "ana@example.com", "secret99"))
        tap(screen.dataBinding.llNext)
        assertTrue(waitFor { screen.isFinishing })
        assertTrue(SPUtils.getInstance().getBoolean("login"))
        assertEquals("ana@example.com", DataCache.cacheUserInfo.value!!.email)
        // The server user with the guest's id now carries the email, so no separate account was
        // created.
        assertEquals("ana@example.com", server.user(guest!!)!!.email)
        // containsAll, not equality, since the launcher opened by startGuest may post other events
        // as well.
        assertTrue(events.containsAll(listOf("getUserInfo", "loginSuccess")))
    }

    @Test
    fun resetPasswordWithTheEmailedCodeThenLogInWithTheNewOne() {
        val screen = inputAccount(1)
        screen.dataBinding.editEmail.setText("mira@example.com")
        // In flow 1 the first tap after the email sends the code; the wait ends when the server
        // has recorded it.
        tap(screen.dataBinding.llNext)
        assertTrue(waitFor { server.codes["mira@example.com"] != null })
        screen.dataBinding.editCode.setText(server.codes["mira@example.com"]!!.code)
        // A correct code moves on to the new-password step.
        tap(screen.dataBinding.llNext)
        screen.dataBinding.editPassword.setText("newpass123")
        screen.dataBinding.editConfirmPassword.setText("newpass123")
        tap(screen.dataBinding.llNext)
        assertTrue(waitFor { screen.isFinishing })
        assertEquals("Reset password successfully", lastToast())
        // inputEmail is the event posted when the reset finishes, alongside the success toast.
        assertTrue(events.contains("inputEmail"))

        // The intent the finished reset screen started opens the login screen, which arrives with
        // the email already filled in.
        val login = open(LoginActivity::class.java, shadowOf(screen).nextStartedActivity)
        assertEquals("mira@example.com", login.dataBinding.editEmail.text.toString())
        login.dataBinding.editPassword.setText("newpass123")
        tap(login.dataBinding.llNext)
        assertTrue(waitFor { login.isFinishing })
        assertEquals("mira@example.com", DataCache.cacheUserInfo.value!!.email)
    }

    @Test
    fun codeIsSentWithACountdownAndSentAgainOnlyForAChangedEmail() {
        val screen = inputAccount(1)
        val b = screen.dataBinding
        b.editEmail.setText("a@example.com")
        tap(b.llNext)
        assertTrue(waitFor { lastToast() == "Verify code sent successfully" })
        // idleFor moves the looper's clock by 10 s, partway into the countdown; the button stays
        // disabled, its text a number followed by s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertFalse(b.tvSend.isEnabled)
        assertTrue(b.tvSend.text.matches(Regex("\\d+s")))

        // The exact object the server stored for the first send, compared by identity below.
        val first = server.codes["a@example.com"]
        tap(b.rlFinish)
        // Going back and on again with the same email must not send again: assertSame shows the
        // server entry was not replaced.
        tap(b.llNext)
        assertSame(first, server.codes["a@example.com"])
        tap(b.rlFinish)
        b.editEmail.setText("b@example.com")
        // A changed email does send a new code, even though the countdown is still running.
        tap(b.llNext)
        assertTrue(waitFor { server.codes["b@example.com"] != null })

        // 61 s more of looper time ends the countdown, re-enabling the button with the resend_code
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(b.tvSend.isEnabled)
        assertEquals(screen.getString(R.string.resend_code), b.tvSend.text.toString())
        val sent = server.codes["b@example.com"]
        tap(b.tvSend)
        // !== checks identity: a new entry proves the resend reached the server.
        assertTrue(waitFor { server.codes["b@example.com"] !== sent })

        // A screen left while the countdown runs counts down no more.
        assertTrue(waitFor { !b.tvSend.isEnabled })
        // Index 0 holds this test's only controller, the InputAccountActivity; removing it keeps
        // tearDown from destroying it again.
        controllers.removeAt(0).pause().stop().destroy()
        val left = b.tvSend.text.toString()
        // Ten more seconds of looper time must leave the countdown text as it was when the screen
        // was destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(left, b.tvSend.text.toString())
    }

    @Test
    fun theSignedInUserIsKeptWithAScreenAndRestoredWhenItIsCreatedAgain() {
        DataCache.cacheUserInfo.value = UserInfo().apply { user_id = "7"; nickname = "Ana" }
        val state = Bundle()
        // The state Bundle receives what the screen saves while a user is cached.
        Robolectric.buildActivity(LoginActivity::class.java).also { controllers.add(it) }.setup().saveInstanceState(state)
        // The process ends, and with it the cache; the screen is created again from its saved state.
        DataCache.cacheUserInfo.value = null
        // setup(state) passes the saved Bundle to the new screen's creation, which must put the
        // user back in DataCache.
        Robolectric.buildActivity(LoginActivity::class.java).also { controllers.add(it) }.setup(state)
        assertEquals("Ana", DataCache.cacheUserInfo.value?.nickname)
    }

    @Test
    fun restoringPurchasesWithNoStoreAnswersUnpaid() {
        val login = open(LoginActivity::class.java)
        // No store answers under Robolectric, so restoring ends with the restore_error toast and
        // DataCache.isRestore stays false.
        tap(login.dataBinding.tvRestore)
        assertTrue(waitFor { lastToast() == login.getString(R.string.restore_error) })
        assertFalse(DataCache.isRestore)
        assertFalse(login.isFinishing)

        // Clearing the toasts keeps the second wait from being satisfied by the first screen's
        // toast.
        ShadowToast.reset()
        val offer = open(AddAccountActivity::class.java)
        tap(offer.dataBinding.tvRestore)
        assertTrue(waitFor { lastToast() == offer.getString(R.string.restore_error) })
        assertFalse(offer.isFinishing)
    }

    @Test
    fun loginRefusesEmptyFieldsAndPasswordsOutside8To16() {
        val login = open(LoginActivity::class.java)
        val b = login.dataBinding
        // Each entry is (email to password) to the expected toast: two blank cases, a 7-character
        // and a 17-character password.
        val checks = listOf(
            "" to "secret99" to login.getString(R.string.enter_email_and_password),
            "mira@example.com" to "" to login.getString(R.string.enter_email_and_password),
            "mira@example.com" to "short77" to "The password must be 8-16 characters",
            "mira@example.com" to "a".repeat(17) to "The password must be 8-16 characters"
        )
        // Destructures each entry into the email/password pair and the message.
        for ((fields, message) in checks) {
            b.editEmail.setText(fields.first)
            b.editPassword.setText(fields.second)
            tap(b.llNext)
            assertEquals(message, lastToast())
        }
        // No request got through, so the server issued no token at all.
        assertTrue(server.tokens.isEmpty())
    }

    @Test
    fun connectRefusesBadPasswordsAndAWrongCode() {
        startGuest()
        val screen = inputAccount(0)
        val b = screen.dataBinding
        // With the email still empty, step 0 refuses to move on.
        tap(b.llNext)
        assertEquals("Please don't leave blank!", lastToast())
        b.editEmail.setText("ana@example.com")
        // A valid email moves to the password step, where the checks below run.
        tap(b.llNext)
        // Each entry is (password to confirmation) to the expected toast: blank, too short, a
        // character outside 0-9a-zA-Z, and a mismatch.
        val checks = listOf(
            "" to "" to "Please don't leave blank!",
            "short77" to "short77" to "The password must be 8-16 characters",
            "secret_99" to "secret_99" to "You just can use 0-9, a-z, A-Z in the password.",
            "secret99" to "secret98" to "Password does not match, please check the password you entered"
        )
        for ((fields, message) in checks) {
            b.editPassword.setText(fields.first)
            b.editConfirmPassword.setText(fields.second)
            tap(b.llNext)
            assertEquals(message, lastToast())
            // After every refusal the password step stays on screen.
            assertTrue(b.llInputPassword.visibility == View.VISIBLE)
        }
        b.editPassword.setText("secret99")
        b.editConfirmPassword.setText("secret99")
        tap(b.llNext)
        assertTrue(waitFor { lastToast() == "Verify code sent successfully" })
        // Tapping on with an empty code is refused with the blank message.
        tap(b.llNext)
        assertEquals("Please don't leave blank!", lastToast())
        b.editCode.setText("000000")
        tap(b.llNext)
        // A wrong code is refused with the server's message; the screen stays open and no user
        // with the email exists on the server.
        assertTrue(waitFor { lastToast() == "The verification code is wrong or has expired" })
        assertFalse(screen.isFinishing)
        assertTrue(server.users.none { it.email == "ana@example.com" })
    }
}
