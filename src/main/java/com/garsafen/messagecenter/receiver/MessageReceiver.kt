package com.garsafen.messagecenter.receiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.garsafen.baselibrary.common.AppManager
import com.garsafen.baselibrary.data.protocol.MessageBadgeResp
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.provider.event.MessageBadgeEvent

class MessageReceiver : BroadcastReceiver() {

    private val tag = "TAG"

    private var extraData = ""

    private val gson = Gson()

    /**
     * Handles the broadcast according to its JPush action string. Any other action is only logged.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        Log.e(tag, "onReceive - " + intent.action + ", extras: " + bundle)
        if (JPushInterface.ACTION_REGISTRATION_ID == intent.action) {
            val regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID)
            // 存储registrationId
            AppPrefsUtils.saveString("key_registration_id", regId)
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED == intent.action) {
            Log.e(tag, "接受到推送下来的自定义消息")
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED == intent.action) {
            // extraData keeps the raw extra string ("" when missing). lastMessage is parsed only
            // when that string is non-empty, so an empty extra leaves the earlier parsed message in
            // place; an extra that is not JSON leaves no message.
            extraData = bundle.getString(JPushInterface.EXTRA_EXTRA) ?: ""
            val notificationContent = bundle.getString(JPushInterface.EXTRA_ALERT)
            if (extraData.length > 0) {
                lastMessage = try {
                    gson.fromJson(extraData, MessageBadgeResp::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
            }
            Log.e(tag, "推送接收的参数extra: $extraData")
            Log.e(tag, "推送接收的参数alert: $notificationContent")
            // The badge event is sent for every notification, with the raw extra and alert,
            // whether or not anything was parsed.
            Bus.send(MessageBadgeEvent(notificationContent, extraData))
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED == intent.action) {
            // Background case: navigation happens only when a task of the package is found.
            // subType "4" opens the fetch-car page with carInfoId. Any other message, or none,
            // goes to main.
            if (isAppInBackground(context)) {
                if (hasAppTask(context)) {
                    if (lastMessage != null) {
                        when {
                            lastMessage!!.subType == "4" -> ARouter.getInstance().build("/fetchCar/num")
                                .withString("key_car_info_id", lastMessage!!.carInfoId).navigation()
                            else ->
                                // 跳转到MainActivity
                                jumpToMain(context)
                        }
                    } else {
                        // 跳转到MainActivity
                        jumpToMain(context)
                    }
                }
            } else {
                // Foreground with a single activity on the stack: only subType "4" navigates;
                // anything else does nothing.
                if (!AppManager.instance.isStackEmpty() && (AppManager.instance.getStackSize() == 1) && hasAppTask(context)) {
                    lastMessage?.also {
                        when {
                            it.subType == "4" -> ARouter.getInstance().build("/fetchCar/num")
                                .withString("key_car_info_id", it.carInfoId).navigation()
                        }
                    }
                } else if (!AppManager.instance.isStackEmpty() && (AppManager.instance.getStackSize() > 1) && hasAppTask(context)) {
                    // With more than one activity on the stack, messages other than subType "4"
                    // unwind the stack to MainActivity instead of starting an activity.
                    if (lastMessage != null) {
                        when {
                            lastMessage!!.subType == "4" -> ARouter.getInstance().build("/fetchCar/num")
                                .withString("key_car_info_id", lastMessage!!.carInfoId).navigation()
                            else -> {
                                // 跳转到MainActivity
                                AppManager.instance.finishActivitiesUntilName("MainActivity")
                            }
                        }
                    } else {
                        // 跳转到MainActivity
                        AppManager.instance.finishActivitiesUntilName("MainActivity")
                    }
                }
            }

        } else {
            Log.e(tag, "Unhandled intent - " + intent.action)
        }
    }

    /**
     * Returns true when any of up to 100 tasks has a top or base activity in
     * com.garsafen.smartpark, not only the front task.
     */
    private fun hasAppTask(context: Context): Boolean {
        var hasTask = false
        // Get the Activity Manager
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Get up to 100 running tasks
        val taskList = am.getRunningTasks(100)
        // Stop at the first task whose top or base activity belongs to the app
        for (info in taskList) {
            if (info.topActivity.packageName == "com.garsafen.smartpark"
                || info.baseActivity.packageName == "com.garsafen.smartpark") {
                hasTask = true
                break
            }
        }
        return hasTask
    }

    /**
     * 判断程序在后台还是在前台
     *
     * @param context 上下文对象
     * @return true：后台；false：前台；
     */
    private fun isAppInBackground(context: Context): Boolean {
        val runningProcess = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        for (info in runningProcess) {
            if (info.processName == context.packageName) {
                // Any importance other than foreground counts as background. A process that is not
                // listed gives false.
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
        return false
    }

    private fun jumpToMain(context: Context) {
        // Targets the current activity's class with SINGLE_TOP, so an instance already on top is
        // reused before the stack is unwound to MainActivity; NEW_TASK as a receiver's context has no task.
        val mainIntent = Intent(context, AppManager.instance.currentActivity()::class.java)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(mainIntent)
        // 跳转到MainActivity
        AppManager.instance.finishActivitiesUntilName("MainActivity")
    }

    companion object {
        // Android makes a new receiver for each broadcast, so the last notification is kept here for
        // the NOTIFICATION_OPENED that follows it.
        private var lastMessage: MessageBadgeResp? = null
    }
}
