/*
 * Holds one car's payment record; only index and isUseBilling are non-null, so other fields may be
 * absent.
 */
package com.garsafen.smartpark.data.protocol

data class SomeResp(
    val carInfoId: String?,
    val good: String?,
    val outTradeNo: String?,
    val parkName: String?,
    val payMoney: String?,
    val payTime: String?,
    val payType: String?,
    val some: String?,
    val carStatus: Int?,
    val index: Int,
    val status: Int?,
    val isUseBilling: Int
)
