/*
 * Vehicle details returned by addCar. Every field is nullable, and @Parcelize generates the
 * Parcelable code so this object can travel in an Intent or Bundle.
 */
package com.garsafen.carmanger.data.protocol

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AddCarResp(
        val plateNo: String?,
        val owner: String?,
        val engineNo: String?,
        val model: String?,
        val userId: String?,
        val vehicleType: String?,
        val address: String?,
        val useCharacter: String?,
        val vin: String?,
        val registerDate: String?,
        val issueDate: String?,
        val drivingLicenseImgPath: String?
) : Parcelable
