package com.garsafen.baselibrary.data.protocol

/**
 * 排队取车查询的车辆：carInfoId与状态
 */
data class GetSomeModelsResp(
        val carInfoId: String,
        val state: Int
)
