/*
 * Immutable value pairing a vehicle info ID string with an integer type code.
 */
package com.garsafen.smartpark.data.protocol

data class SomeReq(
    // 车辆信息
    val carInfoId : String,
    //类型
    val type:Int
)
