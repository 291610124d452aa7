/*
 * Pairs a map coordinate with a flag that marks it as a start or end point.
 */
package com.garsafen.smartpark.data.protocol

import com.amap.api.maps.model.LatLng

data class LatLngResp(
    val latLng: LatLng,
    val type:Int//0起点，1终点
)
