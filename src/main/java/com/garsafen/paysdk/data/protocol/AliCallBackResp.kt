/*
 * Immutable result holding a Double account balance and an integer payment status code.
 */
package com.garsafen.paysdk.data.protocol

data class AliCallBackResp(
    val balance: Double,
    val payStatus: Int
)
