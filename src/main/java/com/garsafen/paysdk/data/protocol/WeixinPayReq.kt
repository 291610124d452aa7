/*
 * Immutable request body that PayRepository.requestWeixinPay builds from its five arguments.
 */
package com.garsafen.paysdk.data.protocol

data class WeixinPayReq(
        val userId: String,
        val price: Double,
        val subject: String,
        val payType: Int,
        val jiaoyiType: Int)
