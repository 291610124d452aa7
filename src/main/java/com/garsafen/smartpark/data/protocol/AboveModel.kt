/*
 * Bundles two fit flags, nullable string lists and two parking-area model objects into one value.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AboveModel(
        val dayTimeNightFit: Boolean,
        val dayTimeNight: List<String>?,
        val monthlyYearly: List<String>?,
        val parkingAreaFit: Boolean,
        val falseParkingAreaDesc: List<String>?,
        val noRobotParkingAreaModels: NoRobotParkingAreaModels,
        val robotParkingAreaModels: RobotParkingAreaModels
) : Parcelable
