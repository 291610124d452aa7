/*
 * Pairs a user id with a registration id that may be null.
 */
package com.garsafen.usercenter.data.protocol

data class SaveRegistrationIdReq(val userId:String,val registrationId:String?)
