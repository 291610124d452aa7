/*
 * Bundles phone, password and code with datetime and registrationId for one login request.
 */
package com.garsafen.usercenter.data.protocol

data class LoginReq(
        val phone: String,
        val password: String,
        val code: String,
        val datetime: String,
        val registrationId: String
)
