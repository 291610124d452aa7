package com.garsafen.closepaypwd.data.protocol

/**
 * description : 获取免验密状态请求体
 */

data class NoSecuritySetReq (val userId:String,val payType:Int)
