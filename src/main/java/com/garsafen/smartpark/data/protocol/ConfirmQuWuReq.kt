/*
 * Request body naming a car info record, where inParkId may be null.
 */
package com.garsafen.smartpark.data.protocol

data class ConfirmQuWuReq(val carInfoId:String,val inParkId:String?)
