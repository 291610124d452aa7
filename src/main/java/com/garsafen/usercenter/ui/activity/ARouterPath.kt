/*
 * Holds the route path string for the login screen.
 */
package com.garsafen.usercenter.ui.activity

/**
 * 路由路径
 */
object ARouterPath {
    object UserCenter {
        const val LoginActivity = "/userCenter/login"
    }
}
