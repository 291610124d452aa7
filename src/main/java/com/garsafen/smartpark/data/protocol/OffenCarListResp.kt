/*
 * Plain data class holding an id, a plate number and an integer status.
 */
package com.garsafen.smartpark.data.protocol

data class OffenCarListResp(
    val id: String,
    val plateNo: String,
    val status: Int
)
