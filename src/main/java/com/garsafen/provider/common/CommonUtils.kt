/*
 * Treats the user as logged in whenever the stored mobile number is non-empty. requireLogin runs
 * the given action in that case and otherwise opens the login route through ARouter.
 */
package com.garsafen.provider.common

import com.alibaba.android.arouter.launcher.ARouter
import com.garsafen.baselibrary.utils.AppPrefsUtils

/**
 * 判断是否登录状态
 */
fun isLoggedIn(): Boolean {
    return AppPrefsUtils.getString("sp_user_mobile").isNotEmpty()
}

/**
 * 如果已经登录，执行method操作，否则跳转至登录页面
 */
fun requireLogin(method: () -> Unit) {
    if (isLoggedIn()) {
        method()
    } else {
        //跳转到登录
        ARouter.getInstance().build("/userCenter/login").navigation()
    }
}
