package com.garsafen.smartpark.data.protocol

/**
 * 出场无感微信二维码状态查询 请求pos
 */
data class QucheWXReq(val outTradeNo: String,val payType:Int)
