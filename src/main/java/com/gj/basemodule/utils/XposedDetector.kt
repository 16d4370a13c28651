/*
 * Checks whether any of a fixed set of package names is installed and reports a positive result
 * through a callback. reportIfXposedDetected runs the lookup only on API levels below Android 11,
 * using hasSuspiciousPackageInstalled, which queries each name in suspiciousPackageNames directly.
 */
package com.gj.basemodule.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import common.base.util.log.LogUtils

/** 检测常用作弊方式是否存在
 */
object XposedDetector{
    private const val VA_PACKAGE_NAME = "io.va.exposed"
    private const val XPOSED_INSTALLER_PACKAGE_NAME = "de.robv.android.xposed.installer"
    private const val XPOSED_HELPERS_CLASS_NAME = "de.robv.android.xposed.XposedHelpers"
    private const val XPOSED_BRIDGE_CLASS_NAME = "de.robv.android.xposed.XposedBridge"
    private val suspiciousPackageNames = arrayListOf(VA_PACKAGE_NAME, XPOSED_INSTALLER_PACKAGE_NAME)
    private fun isOlderThanAndroid11():Boolean{
        // R is API 30, so this is true for API 29 and lower.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R
    }

    /** 遍历已安装应用，检测包名是否包含 io.va.exposed 或 Xposed Installer 的包名
     * */

    @SuppressLint("QueryPermissionsNeeded")
    private fun hasCheatingPackageInstalled(context: Context):Boolean{
        var cheat = false
        // Scans every installed package without stopping early, so each name is logged; contains
        // is a case-sensitive substring match.
        context.packageManager.getInstalledPackages(0).forEach{ packageInfo ->
            val packageName: String = packageInfo.applicationInfo!!.packageName
            LogUtils.info("CheatingChecker",":${packageName}")
            if(packageName.isNotEmpty()
                    && (packageName.contains(VA_PACKAGE_NAME, false)
                            || packageName.contains(XPOSED_INSTALLER_PACKAGE_NAME,false))){
                cheat = true
            }
        }
        return cheat
    }

    /** 按包名逐个查询可疑应用是否已安装 */
    private fun hasSuspiciousPackageInstalled(context: Context): Boolean {
        val packageManager = context.packageManager
        var cheat = false
        suspiciousPackageNames.forEach {
            try {
                // An absent package makes getPackageInfo throw, which is caught here, so the
                // result is true if at least one listed package resolves.
                val packageInfo = packageManager.getPackageInfo(it, 0)
                if(packageInfo != null){
                    cheat = true
                }

            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        return cheat
    }

    /**
     * 如果是作弊环境中则 回调 callback(true)
     */
    @JvmStatic
    fun reportIfXposedDetected(ctx:Context,callback:((Boolean)->Boolean)){
        // The lookup runs only on older versions; the callback only ever receives true, and its
        // return value is ignored.
        if(isOlderThanAndroid11() && hasSuspiciousPackageInstalled(ctx)){
            LogUtils.info("CheatingChecker","createTask existXposed()=true")
            callback.invoke(true)
        }
    }
}
