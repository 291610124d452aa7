/*
 * Same fields as NoRobotParkingAreaModels in another order, also Parcelable, with nullable lists.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parceling follows this constructor's property order.
 */
@Parcelize
data class NoRobotParkingAreaModelsX(
    val parkingAreaDesc: List<String>?,
    val biggerModels: List<String>?,
    val normalLargeFit: Boolean,
    val smallModels: List<String>?
) : Parcelable
