package com.garsafen.smartpark.data.protocol

/**
 * As a data class, equality, hashCode and copy() cover all nine constructor fields.
 */
data class SearchMoneyResp(
    //状态码
    val status: Int,
    //车辆信息
    val carInfoId:String,
    //折扣
    val discount : Double,
    //积分总数
    val integral : Int,
    //积分自动抵扣比例
    val integralRate : Int,
    //停车费用
    val money:Double,
    //会员类型
    val vipType  : Int,
    //账单
    val totalBilling : Double,
    //多倍次数
    val fetchTimes:Int
)
