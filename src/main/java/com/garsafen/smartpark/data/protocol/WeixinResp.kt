/*
 * Holds a payment reply with price, subject, pay type and way, and a nested WeixinSignMap.
 */
package com.garsafen.smartpark.data.protocol

data class WeixinResp(
        val payTotalId: String,
        val payType: Int,
        val payWay: Int,
        val price: Double,
        val subject: String,
        val weixinSignMap: WeixinSignMap
)
