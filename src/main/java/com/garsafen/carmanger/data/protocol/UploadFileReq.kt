/*
 * Request model wrapping one string parameter, a file path.
 */
package com.garsafen.carmanger.data.protocol

/**
 * Plain class, so no generated equals, hashCode or copy.
 */
class UploadFileReq(
  val param: String//文件路径
)
