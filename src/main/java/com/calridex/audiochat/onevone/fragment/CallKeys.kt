/*
 * Top-level string keys for a call's uid, price, user name, head picture and rtc mode.
 */
package com.calridex.audiochat.onevone.fragment

var KEY_UID = "KEY_UID"//key:uid
var KEY_PRICE = "KEY_PRICE"//key:price
var KEY_USER_NAME = "KEY_USER_NAME"//key:userName
var KEY_HEAD_PIC = "KEY_HEAD_PIC"//key:headPic
var KEY_RTC_MODE = "KEY_RTC_MODE"//key:rtcMode
