package com.garsafen.carmanger.data.protocol

/**
 * 删除行驶证信息请求参数model
 */
data class DelCarInfoReq(
  val id: String,
  val plateNo: String,
  val userId: String
)
