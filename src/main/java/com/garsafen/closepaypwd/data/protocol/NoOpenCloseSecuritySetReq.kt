package com.garsafen.closepaypwd.data.protocol

/**
 * 开通免密
 */

data class NoOpenCloseSecuritySetReq (val userId:String,val payType:Int,val paidPd:String)
