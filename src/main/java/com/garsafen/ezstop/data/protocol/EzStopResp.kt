/*
 * Holds one page of parking records; list may be null, so callers must check it before reading.
 */
package com.garsafen.ezstop.data.protocol

data class EzStopResp(val pages:Int,val hasNextPage:Boolean,val list: List<EzStopItem>?) {

    data class EzStopItem(val id: String, val parkName: String, val startTime:String, val plateNo: String,val parkDuration:String,val parkExpenditure: Double)
}
