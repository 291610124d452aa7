/*
 * One car from getCarList, made Parcelable through @Parcelize so it fits in a Bundle.
 */
package com.garsafen.carmanger.data.protocol

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class CarMangerListResp(
        val id: String,
        val image: String,
        val plateNo: String,
        val status: Int
) : Parcelable {
}
