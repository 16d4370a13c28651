/*
 * Checks that Gson fills each MatchUser field from its own JSON key, covering the booleans, values
 * sent as strings and the nested audioInfo object. It also checks the defaults for keys that the
 * JSON leaves out.
 */
package com.zenlemex.chatapp.match.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MatchUserTest {
    @Test
    fun parsesEachFieldFromItsKey() {
        // Prices, auth flags, bean counts and toVersion come as JSON strings and stay strings on
        // the model.
        val json = """{"uid":"1001","nickname":"Lin","headPic":"http://img/1.png","age":23,"sex":2,
            "constellation":"Leo","isOnline":true,"isTPAuth":true,"audioInfo":{"url":"a.mp3"},
            "galleryNum":4,"momentNum":7,"city":"Xiamen","voicePrice":"30","videoAuth":"1",
            "videoPrice":"60","voiceAuth":"0","videoBean":"60","voiceBean":"30","toVersion":"5.2",
            "isLoved":true}"""
        val user = Gson().fromJson(json, MatchUser::class.java)
        assertEquals("1001", user.uid)
        assertEquals("Lin", user.nickname)
        assertEquals("http://img/1.png", user.headPic)
        assertEquals(23, user.age)
        assertEquals(2, user.sex)
        assertEquals("Leo", user.constellation)
        assertTrue(user.isOnline)
        assertTrue(user.isTPAuth)
        // AudioInfo has no members to compare, so only its presence is checked.
        assertNotNull(user.audioInfo)
        assertEquals(4, user.galleryNum)
        assertEquals(7, user.momentNum)
        assertEquals("Xiamen", user.city)
        // The JSON has no distance key, so the field stays null.
        assertNull(user.distance)
        assertEquals("30", user.voicePrice)
        assertEquals("1", user.videoAuth)
        assertEquals("60", user.videoPrice)
        assertEquals("0", user.voiceAuth)
        assertEquals("60", user.videoBean)
        assertEquals("30", user.voiceBean)
        assertEquals("5.2", user.toVersion)
        assertTrue(user.isLoved)
        // isPlaySound is missing from the JSON, so it stays false.
        assertFalse(user.isPlaySound)
    }
}
