/*
 * Tests VideoCallViewModel on Robolectric: camera flags going through the ChatCallManger
 * singleton, the countdown callback, the waiting ticker's dot and tip LiveData, clearing, and
 * plain setters. The Rx computation and I/O schedulers are replaced with one TestScheduler so that
 * ticker time moves by hand, and idling the main looper delivers what the ticker posts. The
 * countdown tests pass on real time alone, with latches and sleeps, and never advance that
 * scheduler.
 */
package com.calridex.audiochat.onevone.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.robolectric.RuntimeEnvironment
import com.calridex.audiochat.onevone.common.ChatCallManger
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VideoCallViewModelTest {
    private val scheduler = TestScheduler()
    private val store = ViewModelStore()
    private lateinit var viewModel: VideoCallViewModel

    @Before
    fun setUp() {
        // Set before the view model is built so that anything it schedules on these pools runs on
        // the test clock.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        RxJavaPlugins.setIoSchedulerHandler { scheduler }
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
        viewModel = ViewModelProvider(store, factory)[VideoCallViewModel::class.java]
    }

    @After
    fun tearDown() {
        // Stops any countdown still running on real time so it cannot call back during a later
        // test.
        viewModel.stopCountdown()
        store.clear()
        // RxJavaPlugins handlers are static, so resetting restores the real schedulers for other
        // test classes.
        RxJavaPlugins.reset()
    }

    private fun advanceSeconds(seconds: Long) {
        scheduler.advanceTimeBy(seconds, TimeUnit.SECONDS)
        // Advancing the TestScheduler only runs work scheduled on it. Idling the main looper then
        // delivers whatever that work posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cameraSettingsGoThroughChatCallManger() {
        val manager = ChatCallManger.getInstance()
        viewModel.cameraEnabled = false
        assertFalse(manager.isCameraEnable())
        viewModel.cameraEnabled = true
        assertTrue(manager.isCameraEnable())

        viewModel.frontCamera = false
        assertFalse(manager.isFrontCamera())
        // Setting the manager directly and reading it back through the view model shows that
        // frontCamera is read from the manager each time.
        manager.setFrontCamera(true)
        assertTrue(viewModel.frontCamera)
    }

    @Test
    fun countdownCallsDownToZeroThenStops() {
        val times = Collections.synchronizedList(mutableListOf<Int>())
        // A start of 2 should give three calls: 2, 1 and 0.
        val done = CountDownLatch(3)
        viewModel.startCountdown(2) { times.add(it); done.countDown() }
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // The extra wait checks that no value arrives after 0.
        Thread.sleep(1500)
        assertEquals(listOf(2, 1, 0), times.toList())
    }

    @Test
    fun newStartCancelsTheOldAndStopCountdownStops() {
        val first = Collections.synchronizedList(mutableListOf<Int>())
        val second = Collections.synchronizedList(mutableListOf<Int>())
        val secondStarted = CountDownLatch(1)
        viewModel.startCountdown(5) { first.add(it) }
        viewModel.startCountdown(9) { second.add(it); secondStarted.countDown() }
        assertTrue(secondStarted.await(2, TimeUnit.SECONDS))
        viewModel.stopCountdown()
        Thread.sleep(1500)
        // The first countdown may call once with 5 before the second start cancels it, so both
        // outcomes pass. Any later value from it fails the test.
        assertTrue(first.toList() == emptyList<Int>() || first.toList() == listOf(5))
        // Only 9 is seen, because stopCountdown runs right after that first call and nothing
        // follows within 1.5 seconds.
        assertEquals(listOf(9), second.toList())
    }

    @Test
    fun waitingTickerCyclesDotsAndPostsEachTipOnce() {
        val dots = mutableListOf<String>()
        val tips = mutableListOf<String>()
        viewModel.getWaitTips().observeForever { dots.add(it) }
        viewModel.getTipsLive().observeForever { tips.add(it) }

        // Dots start at the two-second mark, so after one second the list is still empty.
        advanceSeconds(1)
        assertTrue(dots.isEmpty())
        advanceSeconds(1)
        assertEquals(listOf("."), dots)
        assertEquals(1, tips.size)
        advanceSeconds(3)
        // Dots cycle through ".", "..", "..." and back to ".", one per second.
        assertEquals(listOf(".", "..", "...", "."), dots)
        assertEquals(1, tips.size)
        advanceSeconds(2)
        assertEquals(1, tips.size)
        advanceSeconds(1)
        // Tips come six seconds apart: the first at two seconds (tick 0), the next at eight (tick
        // 6).
        assertEquals(2, tips.size)

        // Ticks 0, 6 ... 60 take all eleven tips; tick 66 finds none left and stops the ticker.
        advanceSeconds(60)
        // After 1+1+3+2+1+60 = 68 seconds, ticks 0 to 66 have run, 67 in all, and each posted one
        // dot.
        assertEquals(67, dots.size)
        assertEquals(11, tips.size)
        // The eleven posts carry only seven distinct texts, so tip texts repeat.
        assertEquals(7, tips.toSet().size)
        advanceSeconds(10)
        // Ten more seconds add no dot, so the ticker has stopped and not only run out of tips.
        assertEquals(67, dots.size)
    }

    @Test
    fun clearingTheViewModelStopsTheTicker() {
        val dots = mutableListOf<String>()
        viewModel.getWaitTips().observeForever { dots.add(it) }
        advanceSeconds(2)
        // One dot at two seconds confirms that the ticker ran before clearing.
        assertEquals(1, dots.size)
        // ViewModelStore.clear() clears the view model, and after that five seconds bring no dot.
        store.clear()
        advanceSeconds(5)
        assertEquals(1, dots.size)
    }

    @Test
    fun stateReachesItsLiveData() {
        // The gift panel LiveData holds no value until openGiftPanel is called.
        assertNull(viewModel.getGiftPanelOpen().value)
        viewModel.openGiftPanel()
        assertEquals(true, viewModel.getGiftPanelOpen().value)
        viewModel.setHeadsetPlugin(true)
        assertEquals(true, viewModel.getHeadsetPlugin().value)
        viewModel.setVoiceUp(false)
        assertEquals(false, viewModel.getVoiceUpLive().value)
        viewModel.resetCallStatus()
        // resetCallStatus sets the called time to a zero Byte, so this LiveData holds Byte values.
        assertEquals(0.toByte(), viewModel.getCalledTime().value)
        viewModel.setFeeMessage("1 coin/min")
        // getFeeMessage returns the string itself, not a LiveData.
        assertEquals("1 coin/min", viewModel.getFeeMessage())
    }
}
