/*
 * Runs CheatingChecker and XposedDetector on each case and expects the same callback lists from
 * both. Packages are installed into and deleted from Robolectric's shadow package manager for each
 * case. Build.VERSION.SDK_INT is overwritten by reflection to choose the Android level and is
 * restored after every test.
 */
package com.gj.basemodule.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The same check from two versions of the app: both must behave alike. */
@RunWith(RobolectricTestRunner::class)
class CheatDetectionTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sdk = Build.VERSION.SDK_INT
    /**
     * Both checkers are used as (Context, callback) functions. These tests record the values
     * passed to the callback and never look at what the callback returns.
     */
    private val checkers = listOf<(Context, (Boolean) -> Boolean) -> Unit>(
        CheatingChecker::checkCheating, XposedDetector::reportIfXposedDetected
    )

    @After
    fun restoreSdk() = setSdk(sdk)

    /**
     * SDK_INT is a static final field, so ReflectionHelpers is used to change the value the code
     * under test reads.
     */
    private fun setSdk(level: Int) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", level)

    private fun install(name: String) =
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = name })

    /**
     * Runs each checker in turn and collects every value it passes to its callback. An empty list
     * means that checker never called back.
     */
    private fun results(): List<List<Boolean>> = checkers.map { check ->
        mutableListOf<Boolean>().also { calls -> check(context) { calls.add(it) } }
    }

    @Test
    fun eachKnownPackageIsReportedBelowAndroid11() {
        setSdk(29)
        for (name in listOf("io.va.exposed", "de.robv.android.xposed.installer")) {
            install(name)
            // Each checker must call back exactly once with true. The package is deleted
            // afterwards so that the next name is tested alone.
            assertEquals(name, listOf(listOf(true), listOf(true)), results())
            shadowOf(context.packageManager).deletePackage(name)
        }
    }

    @Test
    fun noCallWithoutAKnownPackageOrFromAndroid11() {
        setSdk(29)
        // A name that only begins with a known name gets no callback, so matching is on the whole
        // package name.
        install("io.va.exposed.other")
        assertEquals(listOf(emptyList<Boolean>(), emptyList()), results())
        install("io.va.exposed")
        // Build.VERSION_CODES.R is 30. At this level no callback comes even with a known package
        // installed.
        setSdk(Build.VERSION_CODES.R)
        assertEquals(listOf(emptyList<Boolean>(), emptyList()), results())
    }
}
