/*
 * Example host: does what the app's call screen and pages do with these components, on
 * Robolectric, and prints what they answer. Run it with `mvn -q test -Dtest=ComponentsExample`.
 */
package com.calridex.audiochat.example

import android.content.pm.PackageInfo
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.calridex.audiochat.onevone.common.ChatCallManger
import com.calridex.audiochat.onevone.viewmodel.VideoCallViewModel
import com.gj.basemodule.config.SwitchConfig
import com.gj.basemodule.model.UserInfoConfig
import com.gj.basemodule.utils.CheatingChecker
import com.gj.basemodule.utils.ConfigUtils
import com.gj.basemodule.utils.PageStayTimeManager
import com.gj.basemodule.utils.XposedDetector
import com.google.gson.Gson
import com.zenlemex.chatapp.match.model.MatchUser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ComponentsExample {
    /**
     * Work posted to the main thread runs only when this shadow looper is idled, which is why the
     * steps below call idle or idleFor.
     */
    private val mainLooper = shadowOf(Looper.getMainLooper())

    @Test
    fun run() {
        // Sends android.util.Log output, LogUtils calls included, to standard output so it prints
        // beside the println lines.
        ShadowLog.stream = System.out
        val app = RuntimeEnvironment.getApplication()

        // The call screen builds its view model and sets the camera.
        val store = ViewModelStore()
        // The AndroidViewModelFactory builds the view model with the application, and the store
        // holds it until store.clear() below.
        val viewModel = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(app))[VideoCallViewModel::class.java]
        viewModel.cameraEnabled = false
        viewModel.frontCamera = false
        // The enabled flag is read back from the ChatCallManger singleton, not from the view
        // model, which shows that setting viewModel.cameraEnabled reaches the manager.
        println("camera enabled: ${ChatCallManger.getInstance().isCameraEnable()}, front camera: ${viewModel.frontCamera}")

        val done = CountDownLatch(1)
        // A start of 3 calls back with 3, 2, 1 and 0 in turn, as the view model test shows for a
        // start of 2. The latch opens on 0.
        viewModel.startCountdown(3) { time -> println("countdown: $time"); if (time == 0) done.countDown() }
        // The await result is ignored, so a countdown that never reaches 0 only costs five
        // seconds.
        done.await(5, TimeUnit.SECONDS)

        viewModel.getWaitTips().observeForever { println("waiting$it") }
        viewModel.getTipsLive().observeForever { println("tip: $it") }
        // These are real one-second sleeps, not a TestScheduler, so the ticker's timer fires and
        // idle() then delivers what it posted. Six seconds covers the first tip, which the view
        // model test sees at two seconds.
        repeat(6) { Thread.sleep(1000); mainLooper.idle() }
        // Clearing the store clears the view model, and the view model test shows that this stops
        // the ticker.
        store.clear()

        // Keys missing from the JSON, such as city, leave their fields null. The empty audioInfo
        // object still gives a non-null AudioInfo.
        val user = Gson().fromJson(
            """{"uid":"1001","nickname":"Lin","age":23,"isOnline":true,"audioInfo":{},"videoPrice":"60"}""",
            MatchUser::class.java
        )
        println("match user: ${user.uid} ${user.nickname}, age ${user.age}, online ${user.isOnline}, " +
            "video price ${user.videoPrice}, city ${user.city}, audio info ${user.audioInfo != null}")

        // A male user stays on a page past the threshold, with the switch on.
        ConfigUtils.autoDialEnabled = true
        UserInfoConfig.getInstance().female = false
        SwitchConfig.get().isEnabled = true
        // All three gates are open (auto dial, a male user, the switch), so the reporter should
        // fire once the 3-second threshold passes on the main looper.
        PageStayTimeManager("anchor-1", 3, object : PageStayTimeManager.StayTimeReporter {
            override fun onStayTimeExceeded(targetId: String?) = println("stay time exceeded on $targetId")
        }).startStayTimer()
        // idleFor moves the looper clock ahead three seconds and runs the delayed check without a
        // real wait.
        mainLooper.idleFor(Duration.ofSeconds(3))

        // Installs a package name that the detection test lists as one the detectors report.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "io.va.exposed" })
        var cheating = false
        CheatingChecker.checkCheating(app) { cheating = it; it }
        // Robolectric's SDK level decides the outcome. The detection test gets a callback only
        // below SDK 30, so at 30 or above cheating stays false.
        println("CheatingChecker on SDK ${android.os.Build.VERSION.SDK_INT}: cheating $cheating (checked below SDK 30 only)")
        // Reset so that the second detector's result does not carry the first one's value.
        cheating = false
        XposedDetector.reportIfXposedDetected(app) { cheating = it; it }
        println("XposedDetector on SDK ${android.os.Build.VERSION.SDK_INT}: cheating $cheating (checked below SDK 30 only)")
    }
}
