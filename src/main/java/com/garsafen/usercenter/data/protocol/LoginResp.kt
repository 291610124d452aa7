/*
 * Holds the login result: loginkey, userId and the nopasswordpay flag.
 */
package com.garsafen.usercenter.data.protocol

data class LoginResp(
        val loginkey: String,
        val userId: String,
        val nopasswordpay: Int //是否开启免密支付
)
