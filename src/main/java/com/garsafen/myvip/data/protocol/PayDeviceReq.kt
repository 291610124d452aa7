/*
 * Body of the payDevice POST: user, price, subject and two integer codes.
 */
package com.garsafen.myvip.data.protocol

data class PayDeviceReq(
    val userId: String,
    val price: Double,
    val subject: String,
    val payType: Int,
    val jiaoyiType: Int
)
