package com.garsafen.baselibrary.utils

import android.view.View

/**
 * 防止重复点击
 */
object AntiShakeUtils {

    private const val INTERVAL = 1000L

    fun isFastClick(view: View): Boolean {
        val now = System.currentTimeMillis()
        val last = view.getTag(view.id) as? Long
        view.setTag(view.id, now)
        return last != null && now - last < INTERVAL
    }
}
