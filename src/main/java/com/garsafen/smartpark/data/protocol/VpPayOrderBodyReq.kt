package com.garsafen.smartpark.data.protocol

//支付pay实体数据
data class VpPayOrderBodyReq(
        val send: String
)
