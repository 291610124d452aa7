/*
 * Map area query made of a coordinate string and an integer radius.
 */
package com.garsafen.smartpark.data.protocol

data class MapAreaReq(
    val lonAndLat: String,
    val radius: Int
)
