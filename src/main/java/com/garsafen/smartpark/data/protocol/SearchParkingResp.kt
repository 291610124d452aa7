package com.garsafen.smartpark.data.protocol

/**
 * Only location may be null; every other field must be supplied at construction.
 */
data class SearchParkingResp(
    // 车位地址
    val address : String,
    // 高德云图ID
    val amapYuntuId : Int,
    // 商家
    val businessNo : String,
    // 距离当前位置距离
    val distance : Int,
    // 车位编号
    val id : String,
    // 车位名称
    val parkName : String,
    // 车位价格
    val price    : Double,
    // 车位空余
    val vacancy : Int,
    // 经纬度
    val location : String?,
    // 类型
    val type : Int,
    // 是否可用计时
    val isUseBilling : Int
)
