/*
 * Tests PageStayTimeManager's delayed stay report on Robolectric's main looper, whose clock
 * idleFor moves ahead without real waiting. Before each test, the three gates the manager checks
 * are opened: auto dial, a male user and the server switch. The tests cover a single report after
 * the threshold, one report per request until clearRequestState, each gate blocking on its own,
 * cancelling, and a reporter that throws.
 */
package com.gj.basemodule.utils

import android.os.Looper
import android.util.Log
import com.gj.basemodule.config.SwitchConfig
import com.gj.basemodule.model.UserInfoConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PageStayTimeManagerTest {
    /**
     * Collects each targetId the manager reports, in order.
     */
    private val reported = mutableListOf<String?>()
    private val reporter = object : PageStayTimeManager.StayTimeReporter {
        override fun onStayTimeExceeded(targetId: String?) {
            reported.add(targetId)
        }
    }

    /**
     * Runs before every test because ConfigUtils, UserInfoConfig and SwitchConfig keep their
     * values between tests.
     */
    @Before
    fun openGates() {
        ConfigUtils.autoDialEnabled = true
        UserInfoConfig.getInstance().female = false
        SwitchConfig.get().isEnabled = true
    }

    private fun idleSeconds(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun reportsOnceAfterThresholdAndAgainOnlyAfterClearRequestState() {
        val manager = PageStayTimeManager("anchor-1", 5, reporter)
        manager.startStayTimer()
        // At four of five seconds there is no report yet; the fifth second triggers it.
        idleSeconds(4)
        assertTrue(reported.isEmpty())
        idleSeconds(1)
        assertEquals(listOf("anchor-1"), reported)

        // A second start after a report sends nothing, even over ten seconds, until the request
        // state is cleared.
        manager.startStayTimer()
        idleSeconds(10)
        assertEquals(1, reported.size)

        // Clearing lets the next start report again after another full five seconds.
        manager.clearRequestState()
        manager.startStayTimer()
        idleSeconds(5)
        assertEquals(listOf("anchor-1", "anchor-1"), reported)
    }

    @Test
    fun eachGateStopsTheTimer() {
        val closers = listOf(
            { ConfigUtils.autoDialEnabled = false },
            { UserInfoConfig.getInstance().female = true },
            { SwitchConfig.get().isEnabled = false }
        )
        // Each pass reopens all gates and then closes just one, so any report means that gate was
        // not checked.
        for (close in closers) {
            openGates()
            close()
            PageStayTimeManager("anchor-2", 1, reporter).startStayTimer()
            // Two seconds is past the one-second threshold, so a report would already have been
            // made.
            idleSeconds(2)
        }
        assertTrue(reported.isEmpty())
    }

    @Test
    fun cancelStayTimerStopsAPendingReport() {
        val manager = PageStayTimeManager("anchor-3", 3, reporter)
        manager.startStayTimer()
        idleSeconds(2)
        // Cancelling at two of three seconds means the five seconds that follow bring no report.
        manager.cancelStayTimer()
        idleSeconds(5)
        assertTrue(reported.isEmpty())
    }

    @Test
    fun failingReporterIsLoggedAndCountsAsSent() {
        var calls = 0
        val manager = PageStayTimeManager("anchor-4", 1, object : PageStayTimeManager.StayTimeReporter {
            override fun onStayTimeExceeded(targetId: String?) {
                calls++
                throw IllegalStateException("offline")
            }
        })
        manager.startStayTimer()
        idleSeconds(1)
        // The exception's message is logged at error level under the tag TimerSys, and the looper
        // keeps running.
        assertTrue(ShadowLog.getLogsForTag("TimerSys").any { it.type == Log.ERROR && it.msg.contains("offline") })
        manager.startStayTimer()
        idleSeconds(2)
        // The reporter ran only once, so a failed report counts as sent and the second start does
        // not retry.
        assertEquals(1, calls)
    }
}
