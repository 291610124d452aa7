/*
 * Request that pairs an id with a head portrait string value.
 */
package com.garsafen.smartpark.data.protocol

data class HeadImageReq (val id:String,val headPortrait:String)
