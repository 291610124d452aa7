/*
 * Holds a car entry's string id and plate number, both non-null.
 */
package com.garsafen.smartpark.data.protocol

data class CarListResp(
    val id:String,
    /**
     * 车牌号
     */
    val plateNo: String
)
