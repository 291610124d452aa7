package com.garsafen.baselibrary.utils

import android.content.Context
import android.content.SharedPreferences
import com.garsafen.baselibrary.common.BaseApplication

/**
 * SharedPreferences工具类
 */
object AppPrefsUtils {

    private val sp: SharedPreferences
        get() = BaseApplication.appContext.getSharedPreferences("smart_park", Context.MODE_PRIVATE)

    fun saveString(key: String, value: String) {
        sp.edit().putString(key, value).apply()
    }

    /**
     * 没有值时返回""
     */
    fun getString(key: String): String {
        return sp.getString(key, "") ?: ""
    }

    fun removeString(key: String) {
        sp.edit().remove(key).apply()
    }
}
