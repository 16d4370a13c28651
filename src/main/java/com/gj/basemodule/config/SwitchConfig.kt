/*
 * The server-side feature switch that gates the page-stay report; the app sets it from its config.
 */
package com.gj.basemodule.config

class SwitchConfig private constructor() {
    var isEnabled = false

    companion object {
        private val instance = SwitchConfig()

        @JvmStatic
        fun get(): SwitchConfig = instance
    }
}
