/*
 * Holds an integer status code together with a message string.
 */
package com.garsafen.carmanger.data.protocol

data class CertificateInfo(
       val status: Int,
       val msg: String
)
