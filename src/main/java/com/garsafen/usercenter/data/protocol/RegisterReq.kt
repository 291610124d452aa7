/*
 * Holds the phone, password and code that register encrypts before sending.
 */
package com.garsafen.usercenter.data.protocol

data class RegisterReq(
    val phone:String,//手机号
    val password:String,//密码
    val code:String
    )
