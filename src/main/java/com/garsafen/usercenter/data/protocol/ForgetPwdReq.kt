/*
 * Groups a phone number, password and verification code into one request object.
 */
package com.garsafen.usercenter.data.protocol

data class ForgetPwdReq(
        val phone: String,
        val password: String,
        val code: String
)
