/*
 * Holds one user profile parsed from JSON with Gson, binding each property to its JSON key through
 * @SerializedName, plus one flag that exists only on the client.
 */
package com.zenlemex.chatapp.match.model

import com.google.gson.annotations.SerializedName

/**
 * Declared open so other classes can extend it. The nullable fields may be missing from the
 * payload. videoBean and voiceBean are var, so they can be changed after parsing. isPlaySound
 * starts as false.
 */
open class MatchUser(
    @SerializedName("uid") val uid: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("headPic") val headPic: String,
    @SerializedName("age") val age: Int,
    @SerializedName("sex") val sex: Int,
    @SerializedName("constellation") val constellation: String,
    @SerializedName("isOnline") val isOnline: Boolean,
    @SerializedName("isTPAuth") val isTPAuth: Boolean,
    @SerializedName("audioInfo") val audioInfo: AudioInfo?,
    @SerializedName("galleryNum") val galleryNum: Int,
    @SerializedName("momentNum") val momentNum: Int,
    @SerializedName("city") val city: String?,
    @SerializedName("distance") val distance: String?,
    @SerializedName("voicePrice") val voicePrice: String?,
    @SerializedName("videoAuth") val videoAuth: String?,
    @SerializedName("videoPrice") val videoPrice: String?,
    @SerializedName("voiceAuth") val voiceAuth: String?,
    @SerializedName("videoBean") var videoBean: String?,
    @SerializedName("voiceBean") var voiceBean: String?,
    @SerializedName("toVersion") val toVersion: String?,
    @SerializedName("isLoved") val isLoved: Boolean,
    // Local state only; not part of the serialized payload
    var isPlaySound: Boolean = false
)
