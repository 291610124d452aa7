/*
 * Has the same fields as RobotParkingAreaModels, but is a separate Parcelable type that cannot
 * stand in for it.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RobotParkingAreaModelsX(
    val normalLargeFit: Boolean,
    val parkingAreaDesc: List<String>?
) : Parcelable
