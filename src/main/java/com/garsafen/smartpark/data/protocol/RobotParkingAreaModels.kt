/*
 * Parcelable holding the normalLargeFit flag and a parkingAreaDesc list of strings that may be
 * null.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RobotParkingAreaModels(
    val normalLargeFit: Boolean,
    val parkingAreaDesc: List<String>?
) : Parcelable
