/*
 * Holds the reset inputs that the repository serializes to JSON and then encrypts.
 */
package com.garsafen.closepaypwd.data.protocol

data class ResetPasswordReq(val phone:String,//手机号
                            val code:String,//验证码
                            val password:String,//密码
                            val userId:String)//用户id
