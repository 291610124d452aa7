package com.garsafen.smartpark.data.protocol

/**
 * 车牌信息根据车ID应答pos
 */
data class QueryCarByIdResp(
        val carInfoId: String,
        val leaveTime: Long,
        val licenseOrCode: String?,
        val orderDetailId: String,
        val parkAddress: String,
        val parkName: String,
        val path: String?,
        val stayHour: Long,
        val stayMinute: Long,
        val stayTime: Long,
        val status: Int
)
