package com.garsafen.carmanger.data.protocol

/**
 * 添加行驶证信息请求参数model
 */
data class ConfirmCarInfoReq(
  val userId: String,
  /**识读结果参数 start*/
  val drivingLicenseImgPath: String,//行驶证大图路径
  val plateNo: String,//号牌号码
  val vehicleType: String,//汽车类型
  val owner: String,//所有人
  val address: String,//地址
  val useCharacter: String,//使用性质
  val model: String,//品牌
  val vin: String,//车体架号
  val engineNo: String,//发动机
  val registerDate: String,//登记日期
  val issueDate: String//发证日期
  /**识读结果参数 end*/
)
