package com.garsafen.smartpark.data.protocol

/**
 * 版本更新
 */
data class UpdateVersionResp(
    val version: String,
    val content: String,
    val fromUri: String,
    val type: Int,
    val ifhebing: Int

) {
}
