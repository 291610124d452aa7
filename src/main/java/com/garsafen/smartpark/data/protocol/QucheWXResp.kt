package com.garsafen.smartpark.data.protocol

/**
 * 出场无感微信二维码状态查询 应答pos
 */
data class QucheWXResp(
        val payStatus: Int,
        )
