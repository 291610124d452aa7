/*
 * Request body that identifies one car record by its carInfoId.
 */
package com.garsafen.smartpark.data.protocol

data class QueryParInfoProReq(
    val carInfoId: String
)
