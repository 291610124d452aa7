/*
 * Holds user profile fields; only nickname is nullable.
 */
package com.garsafen.usercenter.data.protocol

data class UserInfoResp(val nickname:String?,val totalStopTime:Int,val integral: Int,val balance: Double,val headPortrait: String, val type: Int)
