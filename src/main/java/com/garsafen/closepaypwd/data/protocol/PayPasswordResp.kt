/*
 * Shared reply for the set, modify and match payment-password calls, held as an integer flag.
 */
package com.garsafen.closepaypwd.data.protocol

data class PayPasswordResp (val flag:Int)
