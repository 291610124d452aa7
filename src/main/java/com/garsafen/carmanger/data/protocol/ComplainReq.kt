package com.garsafen.carmanger.data.protocol

/**
 * 投诉申请请求参数model
 */
data class ComplainReq(
  val idCardFront: String,
  val idCardCon: String,
  val dirvinglence: String,
  val plantNo: String,
  val reason: String,
  val userId: String
)
