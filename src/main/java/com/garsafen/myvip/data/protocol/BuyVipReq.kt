/*
 * Immutable request pairing a trade number with an integer payment type.
 */
package com.garsafen.myvip.data.protocol

data class BuyVipReq(

    val outTradeNo: String,
    val payType: Int
)
