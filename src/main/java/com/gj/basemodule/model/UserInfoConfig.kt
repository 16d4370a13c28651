/*
 * The signed-in user's profile facts that other modules ask about; the app sets them at login.
 */
package com.gj.basemodule.model

class UserInfoConfig private constructor() {
    var female = false

    companion object {
        private val instance = UserInfoConfig()

        @JvmStatic
        fun getInstance(): UserInfoConfig = instance
    }

    fun isFemale(): Boolean = female
}
