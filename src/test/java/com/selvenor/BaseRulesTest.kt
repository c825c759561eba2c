package com.selvenor

import android.view.View
import org.robolectric.RuntimeEnvironment
import com.selvenor.base.BaseViewModel
import com.selvenor.data.net.ApiException
import com.selvenor.data.net.ExceptionHandler
import com.selvenor.data.protocol.BaseResp
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.fail
import com.selvenor.ext.throttleClicks
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The base rules that every job rests on. */
@RunWith(RobolectricTestRunner::class)
class BaseRulesTest {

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
        assertFalse(BaseResp("200", "ok", "data").fail())
        assertTrue(BaseResp("500", "broken", null).fail(false))
        assertTrue(BaseResp("401", "expired", null).fail())
        EventBus.getDefault().unregister(codes)
        assertEquals(listOf("getLogin"), codes.received)
    }

    @Test
    fun launchHandsAFailedRequestToItsFailCallback() {
        var error: ApiException? = null
        BaseViewModel().launch({ throw IOException("down") }, { error = it }, isToast = false)
        ShadowLooper.idleMainLooper()
        assertEquals(ExceptionHandler.NETWORK_ERROR, error?.errorCode)
    }

    @Test
    fun throttleClicksDropsASecondTapRightAfterTheFirst() {
        val view = View(RuntimeEnvironment.getApplication())
        var taps = 0
        view.throttleClicks { taps++ }
        view.performClick()
        view.performClick()
        assertEquals(1, taps)
    }
}
