/*
 * Checks that the call screen's two sets of intent keys, the CallExtras constants and the
 * fragment's KEY_ constants, hold the literal extra names that a receiver reads. Changing any
 * constant's value makes this test fail.
 */
package com.calridex.audiochat.onevone.activity

import android.content.Intent
import com.calridex.audiochat.onevone.fragment.KEY_PRICE
import com.calridex.audiochat.onevone.fragment.KEY_UID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallKeysTest {
    @Test
    fun kotlinCallerUsesBothSetsOfKeys() {
        val intent = Intent()
            .putExtra(CallExtras.EXTRA_UID, "1001")
            .putExtra(CallExtras.EXTRA_RTC_TYPE, 2)
            .putExtra(KEY_UID, "2002")
            .putExtra(KEY_PRICE, 30)
        assertEquals("1001", intent.getStringExtra("EXTRA_UID"))
        // EXTRA_RTC_TYPE is expected to hold the string "EXTRA_LIVE_TYPE", so this constant's name
        // and its value differ.
        assertEquals(2, intent.getIntExtra("EXTRA_LIVE_TYPE", 0))
        assertEquals("2002", intent.getStringExtra("KEY_UID"))
        assertEquals(30, intent.getIntExtra("KEY_PRICE", 0))
    }
}
