package com.garsafen.closepaypwd.data.protocol

/**
 * description : 支付密码请求体
 */

data class PayPasswordReq (val userId:String,val password:String)
