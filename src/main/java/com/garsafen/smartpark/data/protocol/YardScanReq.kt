/*
 * Request body that pairs a car info id and a URL with an integer type.
 */
package com.garsafen.smartpark.data.protocol

data class YardScanReq(
    val carInfoId: String,
    val type: Int,
    val url: String
)
