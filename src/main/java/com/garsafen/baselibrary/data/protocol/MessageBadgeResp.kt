package com.garsafen.baselibrary.data.protocol

/**
 * 消息角标信息
 */
data class MessageBadgeResp(
        val xinqiuType: Int,
        val carInfoId: String,
        val subType: String,
        val type: String)
