/*
 * Payment confirmation request; only inParkId may be null, so all other fields are required.
 */
package com.garsafen.smartpark.data.protocol

data class SurePayReq(
    val carInfoId: String,
    val payType: Int,
    val money: Double,
    val integral: Int,
    val payPassword: String,
    val datetime: Long,
    val inParkId: String?
)
