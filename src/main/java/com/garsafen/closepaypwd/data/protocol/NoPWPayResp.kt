/*
 * Result of opening or closing no-password payment, held as an integer flag.
 */
package com.garsafen.closepaypwd.data.protocol

data class NoPWPayResp (val flag:Int)
