/*
 * Payload that payDevice returns inside BaseResp: a trade number plus a signature string.
 */
package com.garsafen.myvip.data.protocol

data class PayDeviceResp(
    val outTradeNo: String,
    val rechargeSign: String
)
