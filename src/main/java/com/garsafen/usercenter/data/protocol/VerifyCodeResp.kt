/*
 * Holds a returned code string and the integer ifsuccess.
 */
package com.garsafen.usercenter.data.protocol

data class VerifyCodeResp(val code:String,val ifsuccess:Int)
