/*
 * The schedulers that Rx chains subscribe and observe on: RxJava's I/O pool for background work
 * and RxAndroid's main-thread scheduler for results that touch the UI.
 */
package com.efeizao.calridex.common

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    fun background(): Scheduler = Schedulers.io()

    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
