/*
 * Parcelable record that holds an integer type and a business number string.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FetchInfoResp(
    val type:Int,
    val businessNo:String
):Parcelable
