package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 根据车牌号码码查车pos应答
 */
@Parcelize
data class QuWuCarInfoResp(
        val carInfoId: String,
        val fetchNum: Int?,
        val licenseOrCode: String?,
        val parkAddress: String?,
        val parkName: String?,
        val path: String?,
        val stayHour: Long?,
        val stayMinute: Long?,
        val stayTime: Long?,
        val billing: Double?,
        val status: Int,
        val isUseBilling : Int,
) : Parcelable{

}
