/*
 * Keeps one process-wide stack of Activity objects, shared through the lazily created singleton
 * instance, so callers can finish one, several or all of them and read the top. Callers push each
 * Activity themselves, and every scan runs from the top (the last pushed) down to the bottom.
 */
package com.garsafen.baselibrary.common

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import java.util.Stack

/**
 * Activity管理类：基本实现了对应用的所有Activity的有效管理
 */
class AppManager private constructor() {

    /**
     * Index size-1 is the top, the most recently pushed Activity.
     */
    private val activityStack = Stack<Activity>()

    companion object {
        val instance: AppManager by lazy { AppManager() }
    }

    /**
     * 入栈，保存当前的activity
     *
     * @param activity 添加activity到栈中
     */
    fun pushActivity(activity: Activity) {
        activityStack.add(activity)
    }

    /**
     * 从栈顶到栈底查找与指定Activity同类的第一个Activity，结束它并将其出栈
     *
     * @param activity 栈内指定的一个activity
     */
    fun finishActivity(activity: Activity) {
        // Matching is by class, not identity. With [A, B, A2] where A and A2 share a class,
        // passing A finishes and removes A2 and stops. If nothing matches, nothing changes.
        for (i in activityStack.size - 1 downTo 0) {
            val tempActivity = activityStack[i]
            if (tempActivity.javaClass != activity.javaClass) {
                continue
            }
            if (!tempActivity.isFinishing) {
                tempActivity.finish()
            }
            activityStack.remove(tempActivity)
            break
        }
    }

    /**
     * 结束从栈顶到指定的activity之间所有的Activity
     */
    fun finishActivitiesAbove(activity: Activity) {
        // The first same-class entry from the top stays open. If none matches, every entry is
        // finished.
        for (i in activityStack.size - 1 downTo 0) {
            val tempActivity = activityStack[i]
            if (tempActivity.javaClass == activity.javaClass)
                break

            tempActivity.finish()
        }
    }

    /**
     * 结束从栈顶到和目标类名相同的activity之间的所有Activity
     * @param name 类名
     */
    fun finishActivitiesUntilName(name: String) {
        for (i in activityStack.size - 1 downTo 0) {
            val tempActivity = activityStack[i]
            println("-->>${tempActivity::class.java.simpleName}")
            // Only simple names are compared, so a same-named class from another package also
            // stops the loop.
            if (tempActivity::class.java.simpleName == name)
                break

            tempActivity.finish()
        }
    }

    /**
     * 获取当前Activity（栈顶Activity）
     */
    fun currentActivity(): Activity {
        // Throws NoSuchElementException on an empty stack.
        return activityStack.lastElement()
    }

    /**
     * 退出栈中所有Activity：仅仅退出，并不关闭App
     */
    fun finishAll() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }

    /**
     * 是否是栈顶activity
     */
    fun isTopActivity(cls: Class<*>, context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val cn = am.getRunningTasks(1)[0].topActivity
        return cn.className == cls.name

    }

    fun getStackSize(): Int {
        return activityStack.size
    }

    fun isStackEmpty(): Boolean {
        return activityStack.empty()
    }

    /**
     * 退出程序，杀死进程
     */
    fun exitApp(context: Context) {
        // Finishes everything, kills this package's background processes, then exits with status
        // 0, so nothing after this call runs.
        finishAll()
        val activityMgr = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityMgr.killBackgroundProcesses(context.packageName)
        System.exit(0)
    }
}
