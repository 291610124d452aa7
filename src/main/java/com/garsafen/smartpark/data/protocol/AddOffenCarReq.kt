package com.garsafen.smartpark.data.protocol

/**
 * - [userId] : 用户Id
 * - [plantNo] : 车牌号
 */
data class AddOffenCarReq(
        val plantNo: String,
        val userId: String
)
