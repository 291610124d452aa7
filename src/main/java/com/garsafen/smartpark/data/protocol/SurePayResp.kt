/*
 * Holds a payment reply: trade number, price, pay type and the signed fields such as prepayid,
 * sign and timestamp.
 */
package com.garsafen.smartpark.data.protocol

/**
 * Every field is nullable, so each reader must handle absent values.
 */
data class SurePayResp(
    val status: Int?,
    val outTradeNo: String?,
    val rechargeSign: String?,
    val price: Double?,
    val payType: Int?,
    val appid: String?,
    val noncestr: String?,
    val packages: String?,
    val partnerid: String?,
    val prepayid: String?,
    val sign: String?,
    val timestamp: String?,
    val carType: Int?
) {
}
