package com.garsafen.closepaypwd.data.protocol

/**
 * description : 免密支付请求体
 */

data class NoPWPayReq (val userId:String,val payType:Int)
