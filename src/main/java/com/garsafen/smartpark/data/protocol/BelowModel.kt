/*
 * Parcelable holder of nullable string lists, two fit flags, and the robot and non-robot parking
 * area models.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BelowModel(
        val dayTimeNight: List<String>?,

        val dayTimeNightFit: Boolean,

        val monthlyYearly: List<String>?,

        val parkingAreaFit: Boolean,

        val falseParkingAreaDesc: List<String>?,

        val noRobotParkingAreaModels: NoRobotParkingAreaModelsX,

        val robotParkingAreaModels: RobotParkingAreaModelsX
) : Parcelable
