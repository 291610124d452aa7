/*
 * Payment status and balance, the fields of AliCallBackResp declared in reverse order, so
 * destructuring yields them in a different order.
 */
package com.garsafen.paysdk.data.protocol

data class ChargeWXResp(
    val payStatus: Int,
    val balance: Double
)
