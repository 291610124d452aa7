/*
 * Trade number and payment type, the same fields as AliCallBackReq in a separate type.
 */
package com.garsafen.paysdk.data.protocol

data class ChargeWXReq(
    val outTradeNo: String,
    val payType: Int
)
