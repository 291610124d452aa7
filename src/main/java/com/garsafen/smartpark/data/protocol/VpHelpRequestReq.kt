package com.garsafen.smartpark.data.protocol

//请求帮助实体
data class VpHelpRequestReq(
        val vpAreaId: String,
        val vpId: String,
        val description: String
)
