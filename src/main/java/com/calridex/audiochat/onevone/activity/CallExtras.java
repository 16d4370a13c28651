package com.calridex.audiochat.onevone.activity;

import i.c.a.d_2;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\b\n\u0002\u0010\u000e\n\u0002\b\u001c\"\u0016\u0010\u0003\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0001\u0010\u0002\"\u0016\u0010\u0005\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0004\u0010\u0002\"\u0016\u0010\u0007\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0006\u0010\u0002\"\u0016\u0010\t\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\b\u0010\u0002\"\u0016\u0010\u000b\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\n\u0010\u0002\"\u0016\u0010\r\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\f\u0010\u0002\"\u0016\u0010\u000f\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u000e\u0010\u0002\"\u0016\u0010\u0011\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0010\u0010\u0002\"\u0016\u0010\u0013\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0012\u0010\u0002\"\u0016\u0010\u0015\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0014\u0010\u0002\"\u0016\u0010\u0017\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0016\u0010\u0002\"\u0016\u0010\u0019\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0018\u0010\u0002\"\u0016\u0010\u001b\u001a\u00020\08\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u001a\u0010\u0002\u00a8\u0006\u001c", d2 = {"", "c", "Ljava/lang/String;", "EXTRA_ROOM_ID", "i", "EXTRA_VIP_LEVEL", "g", "EXTRA_RTC_TYPE", "j", "EXTRA_MBID", "k", "EXTRA_PRICE", "e", "EXTRA_IS_FROM", "l", "LOG_ID", "h", "EXTRA_ACCEPT_CALL_RESULT", "m", "EXTRA_SOURCE", "f", "EXTRA_VIDEO_CALL", "d", "EXTRA_START_TIME", "b", "EXTRA_TYPE", "a", "EXTRA_UID", "audiochat_release"}, k = 2, mv = {1, 4, 0})
public final class CallExtras {
    @d_2
    public static final String EXTRA_UID = "EXTRA_UID";
    @d_2
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    @d_2
    public static final String EXTRA_ROOM_ID = "EXTRA_ROOM_ID";
    @d_2
    public static final String EXTRA_START_TIME = "EXTRA_START_TIME";
    @d_2
    public static final String EXTRA_IS_FROM = "EXTRA_IS_FROM";
    @d_2
    public static final String EXTRA_VIDEO_CALL = "EXTRA_VIDEO_CALL";
    @d_2
    public static final String EXTRA_RTC_TYPE = "EXTRA_LIVE_TYPE";
    @d_2
    public static final String EXTRA_ACCEPT_CALL_RESULT = "EXTRA_ACCEPT_CALL_RESULT";
    @d_2
    public static final String EXTRA_VIP_LEVEL = "EXTRA_VIP_LEVEL";
    @d_2
    public static final String EXTRA_MBID = "EXTRA_MBID";
    @d_2
    public static final String EXTRA_PRICE = "EXTRA_PRICE";
    @d_2
    public static final String LOG_ID = "LOG_ID";
    @d_2
    public static final String EXTRA_SOURCE = "EXTRA_SOURCE";
}
