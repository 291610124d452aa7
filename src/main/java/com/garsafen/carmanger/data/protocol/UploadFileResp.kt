package com.garsafen.carmanger.data.protocol

/**
 * 上传文件返回实体类
 */
class UploadFileResp(
  val url:String
)
