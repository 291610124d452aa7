/*
 * Parcelable parking lot summary for a map area query; type and isUseBilling both default to 3
 * when no value is supplied.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MapAreaResp(
    val distance: Int,
    val parkName: String,
    val price: Double,
    val vacancy: Int,
    val address: String,
    val location: String,//坐标
    val businessNo: String,//商户编号
    val type: Int=3,//车场类型1:公共计费2:专属包月3:公共不计费
    val isUseBilling: Int = 3,//默认为3
):Parcelable
