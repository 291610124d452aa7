package com.garsafen.smartpark.data.protocol

/**
 * 留言
 */
data class UserMessageReq(val userId: String,val usermessage :String) {
}
