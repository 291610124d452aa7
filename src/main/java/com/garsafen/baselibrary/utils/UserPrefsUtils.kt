package com.garsafen.baselibrary.utils

import com.garsafen.baselibrary.data.protocol.UserInfo

/**
 * 本地存储用户相关信息；传null为退出登录，清空用户信息
 */
object UserPrefsUtils {

    fun saveUserInfo(userInfo: UserInfo?) {
        AppPrefsUtils.saveString("sp_user_mobile", userInfo?.phone ?: "")
        AppPrefsUtils.saveString("key_sp_user_id", userInfo?.userId ?: "")
    }
}
