/*
 * Holds the state of a one-on-one video call screen and exposes it as LiveData for the UI to
 * observe. Camera settings are passed straight through to ChatCallManger. A one-second
 * java.util.Timer counts down for a caller-supplied listener. From construction, an Rx
 * subscription cycles a dotted "waiting" suffix on each tick and, on every sixth tick, posts one
 * random waiting tip. Most setters write LiveData through .value, so they must run on the main
 * thread.
 */
package com.calridex.audiochat.onevone.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.efeizao.calridex.common.RxSchedulers
import com.calridex.audiochat.onevone.common.ChatCallManger
import common.base.util.log.LogUtils
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class VideoCallViewModel(application: Application): AndroidViewModel(application){
    private val voiceUpData = MutableLiveData<Boolean>()
    private val voiceUpLive: LiveData<Boolean> = voiceUpData
    private val headsetPluginData = MutableLiveData<Boolean>()
    private val headsetPluginLive: LiveData<Boolean> = headsetPluginData
    private val giftPanelOpenData =  MutableLiveData<Boolean>()
    private val giftPanelOpenLive: LiveData<Boolean> = giftPanelOpenData
    private val callStatusData = MutableLiveData<Byte>()
    private val callStatusLive: LiveData<Byte> = callStatusData
    //是否在后台呼出
    var callOutOnBackground = false
    // 计时器
    private var tickTimer: Timer? = null

    fun setFeeMessage(message: String?) {
        feeMessage = message
    }

    fun getFeeMessage(): String? {
        return feeMessage
    }
    //摄像头是否开启(默认true)
    var cameraEnabled = true
        set(value) {
            field = value
            // Pushes the value to ChatCallManger on every assignment, even when it is unchanged.
            ChatCallManger.getInstance().setCameraEnable(cameraEnabled)
        }
    private var feeMessage: String? = null
    //是否是前置摄影头
    var frontCamera = ChatCallManger.getInstance().isFrontCamera()
        get() = ChatCallManger.getInstance().isFrontCamera()
        set(value) {
            // The getter always asks ChatCallManger, so this backing field is written but never
            // read back.
            field = value
            ChatCallManger.getInstance().setFrontCamera(field)
        }
    var otherCameraEnabled = true
    var tipsEnabled = true
    var tipMessage: String? = null

    var toastMsg = MutableLiveData<String>()

    /**
     * Eleven tips, with the first four repeated so they are more likely to be drawn. Tips are
     * removed as they are shown, so the list can only shrink.
     */
    private val waitingTipsInitializer:() -> MutableList<String>? = {
        arrayListOf(
            "正在搜索附近女神",
            "如果女神18秒没有回应会自动超时断开",
            "设置好聊天密价后，有女神预约\n您会收到提示",
            "免费接单即可享受每天20分钟免费语音",
            "正在搜索附近女神",
            "如果女神18秒没有回应会自动超时断开",
            "设置好聊天密价后，有女神预约\n您会收到提示",
            "免费接单即可享受每天20分钟免费语音",
            "每天首次提升收入，有奖励抽取",
            "女神回应后就会自动匹配聊天",
            "如果中途断开，24小时之内女神\n可以发起回拨"
        )
    }
    private val waitingTips by lazy(waitingTipsInitializer)

    private val tipsData = MutableLiveData<String>()

    fun openGiftPanel() {
        giftPanelOpenData.value = true
    }

    /**
     * Any running countdown is cancelled first, so only one timer is live at a time.
     */
    fun startCountdown(initialTime: Int, listener: (time: Int) -> Unit) {
        var time = initialTime
        stopCountdown()
        LogUtils.info("VideoCallViewModel", "开始倒计时")
        tickTimer = Timer()
        // Runs on the Timer's own thread, not the main thread, so the listener must not touch
        // views or LiveData.value directly.
        tickTimer?.schedule(object : TimerTask() {   //每秒执行一次
            override fun run() { // 每一次都执行执行任务
                listener.invoke(time)
                time--
                if (time < 0) { // 结束计时操作
                    stopCountdown()
                }
            }

        }, 0, 1000)
    }

    /**
     * Null-safe, so it works with no active timer and also from inside the timer task.
     */
    fun stopCountdown() {
        LogUtils.info("VideoCallViewModel", "停止倒计时")
        tickTimer?.cancel()
        tickTimer?.purge()
        tickTimer = null
    }

    private val tipsLive: LiveData<String> = tipsData

    fun getTipsLive(): LiveData<String> {
        return tipsLive
    }

    private val dots = listOf(".", "..", "...")

    private val waitTipsData = MutableLiveData<String>()
    private val waitTipsLive: LiveData<String> = waitTipsData

    private var timerDisposable: Disposable? = null

    init {
        // The consumer writes LiveData with .value, which Android allows only on the main thread.
        timerDisposable = Observable.interval(2, 1, TimeUnit.SECONDS)
            .subscribeOn(RxSchedulers.background())
            .observeOn(RxSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(t: Long) {
                    // t = 7 gives 7 % 3 = 1, so the suffix is "..".
                    waitTipsData.value = dots[(t % dots.size).toInt()]
                    // Only ticks 0, 6, 12 and so on change the tip, so the eleven tips run out by
                    // tick 60. Tick 66 then finds the list empty.
                    if (t % 6 == 0L) {
                        val tips = waitingTips
                        if (!tips.isNullOrEmpty()) {
                            tipsData.value = tips.removeAt(Random.nextInt(tips.size))
                        } else {
                            // Once the tips are used up, the handle is disposed and cleared,
                            // and the dots stop with it.
                            timerDisposable?.dispose()
                            timerDisposable = null
                        }
                    }
                }
            })
    }

    fun getCalledTime(): LiveData<Byte> {
        return callStatusLive
    }

    fun getHeadsetPlugin(): LiveData<Boolean> {
        return headsetPluginLive
    }

    fun getGiftPanelOpen(): LiveData<Boolean> {
        return giftPanelOpenLive
    }

    fun getWaitTips(): LiveData<String> {
        return waitTipsLive
    }

    fun getVoiceUpLive(): LiveData<Boolean> {
        return voiceUpLive
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setHeadsetPlugin( pluginIn : Boolean ) {
        headsetPluginData.value = pluginIn
    }

    fun setVoiceUp(isVoiceUp: Boolean) {
        voiceUpData.value = isVoiceUp
    }

    fun resetCallStatus(){
        // Sets the status to 0, which observers of getCalledTime receive.
        callStatusData.value = 0.toByte()
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the tip ticker's handle and stops any running countdown Timer.
        timerDisposable?.dispose()
        timerDisposable = null
        stopCountdown()
    }

}
