/*
 * Response that carries only the head portrait string value.
 */
package com.garsafen.smartpark.data.protocol

data class HeadImageResp(val headPortrait:String)
