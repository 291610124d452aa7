/*
 * Sets up shared app services when the process starts. It builds the Dagger AppComponent, creates
 * and registers the WeChat API client, stores the Application as a static context, initialises
 * ARouter and sets Toasty's global colours and text size. It then registers a foreground listener.
 * That listener starts QueueFetchCarService with ids read from preferences when the app comes to
 * the foreground, and stops that service when the app goes to the background. Companion members
 * are usable only after onCreate has run.
 */
package com.garsafen.baselibrary.common

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.garsafen.baselibrary.R
import com.garsafen.baselibrary.injection.module.AppModule
import com.garsafen.baselibrary.service.QueueFetchCarService
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.ForegroundCallbacks
import com.garsafen.baselibrary.utils.SaveCarIdArrayList
import com.garsafen.baselibray.injection.component.AppComponent
import com.garsafen.baselibray.injection.component.DaggerAppComponent
import es.dmoral.toasty.Toasty

/**
 *
 * Application基类
 *
 */
open class BaseApplication : Application() {

    companion object {

        /**
         * Holds the Application itself. Reading it before onCreate assigns it throws
         * UninitializedPropertyAccessException, and so do getAppContext and getMsgApi before their
         * fields are set.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var appContext: Context

        val getAppContext: Context
            get() = appContext

        //微信API实例
        private lateinit var msgApi: IWXAPI

        fun getMsgApi(): IWXAPI {
            return msgApi
        }
    }


    private lateinit var appComponent: AppComponent

    fun getAppComponent(): AppComponent {
        return appComponent
    }

    @SuppressLint("NewApi")
    override fun onCreate() {
        super.onCreate()
        initAppComponent()
        registerWxApi()
        // Set after registerWxApi, which passes this directly rather than the static field.
        appContext = this
        ARouter.openLog()
        ARouter.openDebug()
        ARouter.init(this)


        //全局设置提示框的背景颜色,提示文字颜色等等
        Toasty.Config.getInstance()
                .setErrorColor(resources.getColor(android.R.color.holo_orange_light))
                .setInfoColor(resources.getColor(android.R.color.darker_gray))
                .setSuccessColor(resources.getColor(R.color.common_blue))
                .setTextColor(resources.getColor(R.color.common_white))
                .setTextSize(16)
                .apply()
        initForegroundCallbacks()
    }


    private fun initAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .build()
    }


    fun registerWxApi() {
        msgApi = WXAPIFactory.createWXAPI(this, "", false)
        msgApi.registerApp("")
    }


    private fun initForegroundCallbacks() {
        ForegroundCallbacks.init(this)
        ForegroundCallbacks.getInstance().addListener(object : ForegroundCallbacks.Listener {
            override fun onBecameForeground() {

                // The stored value is a comma-separated id list: "12,,34" splits into "12", "",
                // "34", the empty piece is skipped, and two ids are added.
                var spCarIDs = AppPrefsUtils.getString("")
                if (spCarIDs.isNotEmpty()) {
                    SaveCarIdArrayList.clear()
                    for (carId in spCarIDs.split(",")) {
                        if (carId.isNotEmpty()) {
                            SaveCarIdArrayList.addModel(carId, 1)
                        }
                    }

                    // The service starts only when at least one id was added, and the ids go to it
                    // as JSON under the key_car_info_id extra.
                    if (SaveCarIdArrayList.getCount() > 0) {
                        var intent = Intent(this@BaseApplication, QueueFetchCarService::class.java)
                        intent.putExtra("key_car_info_id", SaveCarIdArrayList.toJson())
                        this@BaseApplication.startService(intent)
                    }
                }

            }

            override fun onBecameBackground() {
                // stopService needs only an Intent naming the same class, not the one used to
                // start it.
                var intent = Intent(this@BaseApplication, QueueFetchCarService::class.java)
                this@BaseApplication.stopService(intent)
            }
        })
    }

}
