/*
 * On devices below Android 11 only, checks whether any of a fixed list of package names is
 * installed and tells the caller through a callback. checkCheating gates on the SDK level, then
 * asks hasKnownPackage, which looks up each listed name directly with
 * PackageManager.getPackageInfo. On a match it invokes the callback with true; when nothing
 * matches or the device is newer, the callback is not invoked at all.
 */
package com.gj.basemodule.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import common.base.util.log.LogUtils

/**
 * 作弊检查类
 */
object CheatingChecker {
    private const val VA_PACKAGE_NAME = "io.va.exposed"
    private const val XPOSED_BRIDGE_CLASS_NAME = "de.robv.android.xposed.XposedBridge"
    private const val XPOSED_HELPERS_CLASS_NAME = "de.robv.android.xposed.XposedHelpers"
    private const val XPOSED_INSTALLER_PACKAGE_NAME = "de.robv.android.xposed.installer"
    /**
     * These are the names that hasKnownPackage probes, matched exactly, unlike the substring test
     * in scanInstalledPackages.
     */
    private val knownCheatingPackages =
        arrayListOf(VA_PACKAGE_NAME, XPOSED_INSTALLER_PACKAGE_NAME)

    /**
     * Is below Android 11
     */
    private val isBelowAndroid11: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.R

    /**
     * Scan installed packages
     * 遍历已安装应用包名，判断是否存在 io.va.exposed、de.robv.android.xposed.installer
     * @param context
     * @return boolean
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun scanInstalledPackages(context: Context): Boolean {
        val packageManager = context.packageManager
        val packageInfo = packageManager.getInstalledPackages(0)
        var listExist = false
        // Every installed package is checked even after a match, and a name that merely contains
        // either constant also counts.
        for (itemPackageInfo in packageInfo) {
            val applicationInfo = itemPackageInfo.applicationInfo
            val packageName = applicationInfo!!.packageName
            LogUtils.info("CheatingChecker", ":$packageName")
            if (packageName.isNotEmpty() && (packageName.contains(VA_PACKAGE_NAME) || packageName.contains(
                    XPOSED_INSTALLER_PACKAGE_NAME
                ))
            ) {
                listExist = true
            }
        }
        return listExist
    }

    /**
     * Android 11 以下设备若安装了已知作弊应用，回调 true
     */
    @JvmStatic
    fun checkCheating(ctx: Context, callback: (Boolean) -> Boolean) {
        if (isBelowAndroid11) {
            // 仅 Android 11 以下设备检查
            if (hasKnownPackage(ctx)) {
                LogUtils.info("CheatingChecker", "createTask existXposed()=true")
                callback(true)
                return
            }}
    }
    private fun hasKnownPackage(context: Context): Boolean {
        val packageManager: PackageManager = context.packageManager
        var isKnown = false
        // Each name is tried on its own; getPackageInfo throws NameNotFoundException for a missing
        // package, and the catch absorbs it so the loop goes on.
        for (packageName in knownCheatingPackages) {
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                if (packageInfo != null) {
                    isKnown = true
                }
            } catch (e: Exception) {
                // 包未安装时抛出异常
                e.printStackTrace()
            }
        }
        return isKnown
    }
}
