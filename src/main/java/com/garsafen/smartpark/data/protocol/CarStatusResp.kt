/*
 * Carries one car's parking status as an immutable value; @Parcelize generates the Parcelable code
 * so it can pass through a Bundle.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only path and fetchNum may be null, so code reading them must check before use.
 */
@Parcelize
data class CarStatusResp(val id:String,
                         val parkAddress:String,
                         val parkName:String,
                         val path:String?,
                         val plateNo:String,
                         val licenseOrCode:String,
                         val status:Int,
                         val stayHour:Long,
                         val stayMinute:Long,
                         val ifSome:Int,
                         val stayTime:Long,
                         val fetchNum:Int?,
                         val billing:Double,
                         val type:Int,
                         val isUseBilling:Int
                                                   ):Parcelable
