/*
 * Immutable value holding an order's trade number and an integer payment type code.
 */
package com.garsafen.paysdk.data.protocol

data class AliCallBackReq(
    val outTradeNo: String,
    val payType: Int
)
