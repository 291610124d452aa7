/*
 * Body posted by PayApi.getPaySign, with a user id, a Double price, a subject and two integer type
 * codes.
 */
package com.garsafen.paysdk.data.protocol

data class GetPaySignReq(
    val userId: String,
    val price: Double,
    val subject: String,
    val payType: Int,
    val jiaoyiType: Int
)
