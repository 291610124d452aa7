/*
 * Holds only an integer payment status, with no mapping of its values.
 */
package com.garsafen.smartpark.data.protocol

data class CallBackQuCheResp(
    /**
     * 支付状态
     */
    val payStatus: Int
)
