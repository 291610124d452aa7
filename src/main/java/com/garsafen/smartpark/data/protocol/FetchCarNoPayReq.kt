/*
 * Request body pairing a car info id with an optional in-park id.
 */
package com.garsafen.smartpark.data.protocol

data class FetchCarNoPayReq(val carInfoId:String,val inParkId:String?)
