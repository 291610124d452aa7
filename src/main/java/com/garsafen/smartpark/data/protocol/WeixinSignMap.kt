/*
 * Carries eight string values for a Weixin payment signature, including prepayid, sign and
 * timestamp, as a plain value type.
 */
package com.garsafen.smartpark.data.protocol

data class WeixinSignMap(
        val appid: String,
        val noncestr: String,
        val outTradeNo: String,
        val packages: String,
        val partnerid: String,
        val prepayid: String,
        val sign: String,
        val timestamp: String
)
