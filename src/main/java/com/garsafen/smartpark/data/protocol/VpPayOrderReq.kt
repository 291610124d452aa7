/*
 * Holds the values of one payment request, such as money, integral, type and payPassword.
 */
package com.garsafen.smartpark.data.protocol

data class VpPayOrderReq(
        val vpcarId: String,
        val way: Int,
        val noStr: String,
        val integral: Int,
        val money: Double,
        val vpunId: String,
        val type: Int,
        val payPassword: String
)
