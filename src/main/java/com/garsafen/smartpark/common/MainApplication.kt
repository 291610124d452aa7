/*
 * Sets up process-wide state at startup. It keeps the main thread and a Handler in companion
 * fields; the Handler is created in onCreate, which runs on the main thread, so it posts to the
 * main looper. It then installs MultiDex, starts JPush in debug mode and configures Bugly crash
 * reporting with the version name, process name and a report delay. The companion fields are
 * lateinit, so reading them before onCreate runs throws.
 */
package com.garsafen.smartpark.common

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.support.multidex.MultiDex

import cn.jpush.android.api.JPushInterface

import com.tencent.bugly.crashreport.CrashReport
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.utils.AppUtils

class MainApplication : BaseApplication() {
    companion object {
        lateinit var mainThread: Thread
        @SuppressLint("StaticFieldLeak")
        lateinit var mainHandler: Handler
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // This runs before onCreate, so secondary dex files are loaded before later startup code
        // needs their classes.
        MultiDex.install(base)
    }

    override fun onCreate() {
        super.onCreate()
        mainHandler = Handler()
        mainThread = Thread.currentThread()
        MultiDex.install(this)

        JPushInterface.setDebugMode(true)   //正式版的时候设置false，关闭调试
        JPushInterface.init(this)
        initBugly()
    }

    /**
     * 初始化Bugly
     */
    private fun initBugly() {

        val strategy = CrashReport.UserStrategy(applicationContext)
        // 获取当前版本号
        strategy.appVersion = AppUtils.getVersionName(this)      //App的版本
        // 获取当前包名
        strategy.appPackageName = AppUtils.getCurrentProcessName(this)  //App的包名
        strategy.appReportDelay = 20000   //将初始化接口的调用延迟20s
        // 第三个参数为SDK调试模式开关
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false, strategy)
    }

}
