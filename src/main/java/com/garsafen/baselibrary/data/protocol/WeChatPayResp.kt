/*
 * Holds the string fields of a WeChat payment response, from app and prepay ids to signature.
 */
package com.garsafen.baselibrary.data.protocol

data class WeChatPayResp(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val packages: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String,
    val outTradeNo: String
)
