/*
 * Base activity that registers each instance with AppManager on create and removes it on destroy.
 * It also runs ARouter field injection and subscribes to QueueFetchCarEvent on the Bus. When an
 * event arrives, a QueueFetchCarDialog opens only in the activity whose class matches the current
 * top activity, and not when that activity's local class name is ui.activity.FetchCarActivity. The
 * dialog is kept in a lateinit field so onStop can close it, and onDestroy drops this instance's
 * Bus subscription.
 */
package com.garsafen.baselibrary.ui.activity

import android.os.Bundle
import android.support.v7.app.AlertDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.garsafen.baselibrary.common.AppManager
import com.garsafen.baselibrary.dialog.QueueFetchCarDialog
import com.garsafen.baselibrary.event.QueueFetchCarEvent
import com.garsafen.baselibrary.utils.PermissionPageUtils

/**
 * activity 基类
 */
open class BaseActivity : RxAppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.instance.pushActivity(this)
        ARouter.getInstance().inject(this)
        observeQueueFetchCarEvents()
    }


    /**
     * 监听取车排队事件
     */
    private fun observeQueueFetchCarEvents() {
        Bus.observe<QueueFetchCarEvent>()
                .subscribe {
                    //区分ui层子类，判读是否当前

                    if (AppManager.instance.isTopActivity(this.javaClass, AppManager.instance.currentActivity())) {
                        // 屏蔽取车页面

                        val currentActivity = AppManager.instance.currentActivity()

                        // Compared as a plain string against localClassName, which is the class
                        // name relative to the app package, so only an exact match of that
                        // relative name suppresses the dialog.
                        if(currentActivity.localClassName == "ui.activity.FetchCarActivity"){
                            return@subscribe
                        }
                        queueFetchCarDialog = QueueFetchCarDialog(
                                AppManager.instance.currentActivity(),
                                it.carInfoId, it.some, it.licence, it.parkName
                        )
                        queueFetchCarDialog.show()
                    }
                }.registerInBus(this)

    }


    fun showPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
        builder.setPositiveButton("去手动授权", { dialog, which ->
            PermissionPageUtils(this@BaseActivity).openSettingsPage()
        })
        builder.setNegativeButton("取消", null)
        builder.show()
    }

    override fun onStop() {
        super.onStop()
        // The field is lateinit and is only assigned when an event opened a dialog, so this check
        // avoids an access exception on activities that never showed one.
        if (this::queueFetchCarDialog.isInitialized) {
            queueFetchCarDialog.dismiss()
            queueFetchCarDialog.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.instance.finishActivity(this)
        Bus.unregister(this);
    }

    private lateinit var queueFetchCarDialog: QueueFetchCarDialog

}
