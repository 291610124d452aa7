package com.garsafen.baselibrary.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Process

/**
 * 应用信息工具类
 */
object AppUtils {

    /**
     * 安装包、补丁包保存目录
     */
    private val apkDir: String
        get() = "${Environment.getExternalStorageDirectory().absolutePath}/SmartParking/apk"

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun getVersionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    fun getApkPath(version: String): String = "$apkDir/SmartParking_$version.apk"

    fun getPatchPath(version: String): String = "$apkDir/SmartParking_$version.patch"

    fun getCurrentProcessName(context: Context): String {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
                ?: context.packageName
    }
}
