/*
 * Immutable value holding two location strings: the parking spot and the phone's current position.
 */
package com.garsafen.smartpark.data.protocol

data class SearchParkingReq(
    // 车位信息
    val lonAndLat : String,
    // 手机当前位置
    val location : String
)
