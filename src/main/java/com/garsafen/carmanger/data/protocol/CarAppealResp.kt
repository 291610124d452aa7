/*
 * One entry of getAppealList's result, and all of its fields are non-null types.
 */
package com.garsafen.carmanger.data.protocol

data class CarAppealResp(
        val auditResultResult: String,
        val status: Int,
        val time: String,
        val plantNo: String
)
