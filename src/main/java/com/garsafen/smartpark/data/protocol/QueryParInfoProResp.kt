/*
 * Response that pairs a car record's carInfoId with its isUseBilling integer flag.
 */
package com.garsafen.smartpark.data.protocol

data class QueryParInfoProResp(
    val isUseBilling: Int,
    val carInfoId: String
)
