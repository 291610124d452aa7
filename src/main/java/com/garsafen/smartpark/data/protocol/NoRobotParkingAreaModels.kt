/*
 * Parcelable holder of one boolean flag and three nullable string lists.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class NoRobotParkingAreaModels(
    val normalLargeFit: Boolean,
    val parkingAreaDesc: List<String>?,
    val biggerModels: List<String>?,
    val smallModels: List<String>?
) : Parcelable
