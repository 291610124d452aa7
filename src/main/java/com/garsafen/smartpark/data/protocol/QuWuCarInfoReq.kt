/*
 * Plain request data: a license-or-code string, a business number and an integer type.
 */
package com.garsafen.smartpark.data.protocol

data class QuWuCarInfoReq(
    val licenseOrCode: String,
    val businessNo: String,
    val type: Int
)
