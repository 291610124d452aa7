/*
 * Pairs a map position with area data; @Parcelize generates its Parcelable implementation.
 */
package com.garsafen.smartpark.data.protocol

import android.os.Parcelable
import com.amap.api.maps.model.LatLng
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StopPlaceResp(val currentLatLng: LatLng, val data: MapAreaResp) : Parcelable
