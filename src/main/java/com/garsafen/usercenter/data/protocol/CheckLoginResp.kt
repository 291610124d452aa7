/*
 * Holds the check-login result: the ifloging flag and the current login IP.
 */
package com.garsafen.usercenter.data.protocol

data class CheckLoginResp(
        val ifloging: Int,
        val ip: String //当前登录ip
)
