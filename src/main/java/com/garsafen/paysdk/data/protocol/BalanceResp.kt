/*
 * Balance payload that PayApi.getBalance wraps in BaseResp, along with two boolean flags.
 */
package com.garsafen.paysdk.data.protocol

data class BalanceResp(
    val balance: Double,
    val xianshi: Boolean,
    val onlybojin: Boolean
)
