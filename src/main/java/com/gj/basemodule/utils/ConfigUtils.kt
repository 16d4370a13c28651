/*
 * Settings that the app takes from its configuration: whether a male user's stay on a page may
 * trigger an automatic dial, and the default stay threshold in seconds.
 */
package com.gj.basemodule.utils

object ConfigUtils {
    var autoDialEnabled = false
    var stayTimeThresholdSeconds = 30L

    fun isAutoDialEnabled(): Boolean = autoDialEnabled

    fun defaultStayTimeThreshold(): Long = stayTimeThresholdSeconds
}
