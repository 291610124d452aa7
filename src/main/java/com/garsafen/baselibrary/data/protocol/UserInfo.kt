package com.garsafen.baselibrary.data.protocol

/**
 * 登陆后用户返回的信息
 */
data class UserInfo(
        val phone: String,

        val loginkey: String?,

        val userId: String?,

        /**
         *免密码支付
         */
        val nopasswordpay:Int
)
