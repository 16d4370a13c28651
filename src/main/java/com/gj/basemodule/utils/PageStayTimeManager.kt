/*
 * Schedules a one-shot main-thread callback that reports, through a StayTimeReporter, that the
 * user has stayed on a page past a threshold in seconds. startStayTimer checks configuration and
 * user gates, reuses or creates a single Runnable, and posts it with the threshold delay. When it
 * runs, the Runnable reports and sets stayTimeRequestSent, so later starts are skipped.
 * cancelStayTimer, resetTimer and clearRequestState remove the pending post, but only
 * clearRequestState lets a report happen again.
 */
package com.gj.basemodule.utils

import android.os.Handler
import android.os.Looper
import com.gj.basemodule.config.SwitchConfig
import com.gj.basemodule.model.UserInfoConfig
import common.base.util.log.LogUtils

class PageStayTimeManager {

    private val targetId: String?
    private var timeThresholdSeconds: Long = DEFAULT_STAY_TIME_THRESHOLD
    private val reporter: StayTimeReporter?

    // 页面停留计时相关
    private val stayTimeHandler = Handler(Looper.getMainLooper())
    /**
     * Kept between starts so that removeCallbacks can find the posted instance; resetTimer drops
     * it, so the next start builds a new one.
     */
    private var stayTimeRunnable: Runnable? = null
    /**
     * Set only after the Runnable has reported; while it is true, startStayTimer returns early.
     */
    private var stayTimeRequestSent = false

    companion object {
        private const val LOG_TAG = "TimerSys"
        private val DEFAULT_STAY_TIME_THRESHOLD = ConfigUtils.defaultStayTimeThreshold()
    }

    interface StayTimeReporter {
        fun onStayTimeExceeded(targetId: String?)
    }

    constructor(targetId: String?, reporter: StayTimeReporter?) {
        this.targetId = targetId
        this.reporter = reporter
        this.timeThresholdSeconds = DEFAULT_STAY_TIME_THRESHOLD
    }

    constructor(targetId: String?, timeThresholdSeconds: Long, reporter: StayTimeReporter?) {
        this.targetId = targetId
        this.timeThresholdSeconds = timeThresholdSeconds
        this.reporter = reporter
    }

    private fun reportStayTime() {
        if (reporter == null) {
            return
        }
        LogUtils.info(LOG_TAG, "用户在页面停留超过阈值时间，targetId = ${targetId ?: "无"}")
        // Exceptions from the reporter are logged and swallowed, so the Runnable still marks the
        // request as sent.
        try {
            reporter.onStayTimeExceeded(targetId)
        } catch (e: Exception) {
            LogUtils.error(LOG_TAG, "请求页面停留接口失败：${e.message}")
        }
    }

    /**
     * 重置计时器
     */
    fun resetTimer() {
        cancelStayTimer()
        stayTimeRunnable = null
    }

    /**
     * 清除请求状态
     */
    fun clearRequestState() {
        stayTimeRequestSent = false
        cancelStayTimer()
    }

    /**
     * 启动页面停留计时器（用户停留一段时间后自动发送请求）
     */
    fun startStayTimer() {
        // 检查自动拨打配置，未开启则不启动计时器
        if (!ConfigUtils.isAutoDialEnabled()) {
            LogUtils.warn(LOG_TAG, "男性触发自动拨打功能未启用，无法启动定时器")
            return
        }

        // 只对非女性用户启动定时器
        if (UserInfoConfig.getInstance().isFemale() || !SwitchConfig.get().isEnabled) {
            return
        }

        // 已发送过请求则跳过
        if (stayTimeRequestSent) {
            LogUtils.debug(LOG_TAG, "已发送过请求，跳过计时")
            return
        }

        val runnable = stayTimeRunnable ?: Runnable {
            reportStayTime()
            stayTimeRequestSent = true
        }.also { stayTimeRunnable = it }

        runnable.let {
            // Removing the pending post first makes a repeated start restart the countdown rather
            // than queue a second report.
            stayTimeHandler.removeCallbacks(it)
            stayTimeHandler.postDelayed(it, timeThresholdSeconds * 1000)
            LogUtils.debug(LOG_TAG, "开始页面停留计时，阈值: ${timeThresholdSeconds}秒")
        }
    }

    fun cancelStayTimer() {
        stayTimeRunnable?.let { stayTimeHandler.removeCallbacks(it) }
    }
}
