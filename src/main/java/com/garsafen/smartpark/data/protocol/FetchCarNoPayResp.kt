package com.garsafen.smartpark.data.protocol

//车场是否欠费
data class FetchCarNoPayResp(
    val carType: Int,//0:常规车 1:临时车 2:预约车
    val status: Int//0:没欠费 1:欠费
)
