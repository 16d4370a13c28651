/*
 * Holds the current call's camera state: whether the local camera is on and whether the front
 * camera is the one in use. The call screen writes it and reads it back; it drives no device.
 */
package com.calridex.audiochat.onevone.common

class ChatCallManger private constructor() {
    private var cameraEnable = true
    private var frontCamera = true

    companion object {
        private val instance = ChatCallManger()

        @JvmStatic
        fun getInstance(): ChatCallManger = instance
    }

    fun setCameraEnable(enable: Boolean) {
        cameraEnable = enable
    }

    fun isCameraEnable(): Boolean = cameraEnable

    fun isFrontCamera(): Boolean = frontCamera

    fun setFrontCamera(front: Boolean) {
        frontCamera = front
    }
}
