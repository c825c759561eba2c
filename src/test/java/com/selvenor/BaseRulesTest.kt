/*
 * Checks under Robolectric the shared helpers that the app's screens rest on: BaseResp.fail and
 * its 401 event, the unknown-error toast, HandlerController's dispatch by key, coroutine
 * cancellation in BaseFragment, the failure path of BaseViewModel.launch, and throttleClicks.
 * EventBus events are captured by registering a Codes instance around the calls. Work posted to
 * the main looper is run by idling the looper before asserting.
 */
package com.selvenor

import android.os.Message
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import org.robolectric.RuntimeEnvironment
import com.selvenor.base.BaseFragment
import com.selvenor.base.BaseViewModel
import com.selvenor.data.net.ApiException
import com.selvenor.data.net.ExceptionHandler
import com.selvenor.data.protocol.BaseResp
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.HandlerController
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The base rules that every job rests on. */
@RunWith(RobolectricTestRunner::class)
class BaseRulesTest {

    /**
     * Records the code of every MessageEvent posted while this instance is registered.
     */
    class Codes {
        val received = mutableListOf<String>()
        @Subscribe
        fun on(event: MessageEvent<Any?>) {
            received += event.code
        }
    }

    @Test
    fun failCountsOnly200AsSuccessAndAsksForLoginOn401() {
        val codes = Codes()
        EventBus.getDefault().register(codes)
        // fail returns false only for "200". Of the three responses, only the 401 posts an event,
        // so "getLogin" is the single code recorded.
        assertFalse(BaseResp("200", "ok", "data").fail())
        assertTrue(BaseResp("500", "broken", null).fail(false))
        assertTrue(BaseResp("401", "expired", null).fail())
        EventBus.getDefault().unregister(codes)
        assertEquals(listOf("getLogin"), codes.received)
    }

    @Test
    fun aFailureWithNoMessageToastsTheUnknownError() {
        Thread.sleep(301) // toast drops one within 300 ms of an earlier test's toast
        assertTrue(BaseResp("500", null, null).fail())
        val shown = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text.toString()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unknown_error), shown)
    }

    @Test
    fun handlerControllerHandsEachMessageToItsOwnKeysTask() {
        val got = mutableListOf<String>()
        // Each key has its own task, and a message sent to a key reaches only that key's task.
        HandlerController.setHandlerTask("first") { got += "first ${it.what}" }
        HandlerController.setHandlerTask("second") { got += "second ${it.what}" }
        HandlerController.sendEmptyMessage("first", 1)
        HandlerController.sendMessage("second", Message.obtain().also { it.what = 2 })
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("first 1", "second 2"), got)
    }

    @Test
    fun aFragmentsCoroutinesStopWhenItIsDestroyed() {
        val fragment = object : BaseFragment<ViewDataBinding>() {
            override fun getLayoutId() = 0
            override fun initView() {}
        }
        var ran = false
        // The coroutine waits a second. Destroying the fragment first and then running the looper
        // two seconds on leaves ran false, which shows the job was cancelled.
        fragment.launch { delay(1000); ran = true }
        fragment.onDestroy()
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        assertFalse(ran)
    }

    @Test
    fun launchHandsAFailedRequestToItsFailCallback() {
        var error: ApiException? = null
        // The thrown IOException reaches the fail callback as an ApiException with NETWORK_ERROR
        // once the looper runs what launch posted.
        BaseViewModel().launch({ throw IOException("down") }, { error = it }, isToast = false)
        ShadowLooper.idleMainLooper()
        assertEquals(ExceptionHandler.NETWORK_ERROR, error?.errorCode)
    }

    @Test
    fun throttleClicksDropsASecondTapRightAfterTheFirst() {
        val view = View(RuntimeEnvironment.getApplication())
        var taps = 0
        view.throttleClicks { taps++ }
        // Two clicks with no time between them fall inside the throttle window, so only the first
        // runs.
        view.performClick()
        view.performClick()
        assertEquals(1, taps)
    }
}
