package com.garsafen.smartpark.data.protocol

import com.amap.api.maps.model.LatLng

/**更换目的地信息*/
data class SearchPlaceResp(
    //目的地
    val name: String,
    //城市区域
    val district: String,
    //目的地位置
    val currentLatlng: LatLng,
    //调转输入词条
    val inputWord: String,
    //类型
    val type: Int= 3
)
