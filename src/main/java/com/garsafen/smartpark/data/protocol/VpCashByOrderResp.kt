/*
 * Holds an order's billing summary with discount, integral, money, stay time and plate number.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VpCashByOrderResp(
    val vpcarId: String?,
    val discount: Double,
    val integral: Int,
    val integralRate: Int,
    val money: Double,
    val totalBilling: Int,
    val vipType: Int,
    val location: String,
    val stayTime: String,
    val qucheTime: String,
    val image: String?,
    val plateNo: String
) : Parcelable
