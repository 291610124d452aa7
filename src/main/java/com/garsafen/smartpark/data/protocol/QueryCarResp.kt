/*
 * Parcelable record of one queried car's parking stay; only carInfoId and the Int flags are
 * non-null, so callers must handle missing timings and location.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class QueryCarResp(
    val carInfoId: String,
    val leaveTime: Long?,
    val licenseOrCode: String?,
    val orderDetailId: String?,
    val parkAddress: String?,
    val parkName: String?,
    val path: String?,
    val stayHour: Long?,
    val stayMinute: Long?,
    val stayTime: Long?,
    val status: Int,
    val isUseBilling:Int,
    val type: Int
):Parcelable
