/*
 * Pairs a car id string with an integer type; neither field is nullable.
 */
package com.garsafen.smartpark.data.protocol

data class CarInfoReq(
        val carId: String,
        val type:Int
)
