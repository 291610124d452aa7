package com.garsafen.smartpark.data.protocol

/**
 * 车牌信息根据车牌号请求pos
 */
data class QueryCarReq(val licenseOrCode: String)
