/*
 * Same two fields as BuyVipReq, but declared as a separate type.
 */
package com.garsafen.myvip.data.protocol

data class BuyVipWXReq(
    val outTradeNo: String,
    val payType: Int
)
