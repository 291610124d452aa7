/*
 * Bundles seven string values into an immutable data class with generated equality and copy
 * methods.
 */
package com.garsafen.paysdk.data.protocol

data class WeChatResp (
        val appid:String,
        val noncestr:String,
        val packages:String,
        val partnerid:String,
        val prepayid:String,
        val sign:String,
        val timestamp:String)
