/*
 * Holds a business-side order number and an integer payment type.
 */
package com.garsafen.smartpark.data.protocol

data class CallBackQuCheReq(
    /**
     * 业务方订单号
     */
    val outTradeNo: String,
    /**
     * 付款方式
     */
    val payType: Int
)
