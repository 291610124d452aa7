/*
 * Payload that PayApi.getPaySign wraps in BaseResp, echoing the order's user, price, subject and
 * type together with its id, trade number, status and rechargeSign string.
 */
package com.garsafen.paysdk.data.protocol

data class PaySignResp(
    val id: String,
    val outTradeNo: String,
    val payStatus: Int,
    val payType: Int,
    val price: Double,
    val subject: String,
    val userId: String,
    val rechargeSign: String
)
