package com.garsafen.smartpark.data.protocol

//期望支付返回的实体
data class VpDelayPayOrderResp(
        val vpcarId: String,
        val vpUnpaid:String,
        val location: String,
        val parkhour: String,
        val stayTimestamp: String,
        val plateNo: String,
        val price:Double//总价
)
