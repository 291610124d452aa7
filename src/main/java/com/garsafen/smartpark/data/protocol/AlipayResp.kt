/*
 * Holds one payment's identifiers, price, subject and an Alipay signature string.
 */
package com.garsafen.smartpark.data.protocol

data class AlipayResp(
        val payTotalId: String,
        val payType: Int,
        val payWay: Int,
        val price: Double,
        val subject: String,
        val aliPaySign: String
)
