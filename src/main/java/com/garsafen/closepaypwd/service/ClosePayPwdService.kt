/*
 * Rx contract for password-free pay and pay password operations, each keyed by user id: reading
 * the security setting, opening and closing password-free pay for a pay type, and setting,
 * modifying, confirming or resetting the pay password.
 */
package com.garsafen.closepaypwd.service

import com.garsafen.closepaypwd.data.protocol.NoPWPayResp
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp
import rx.Observable

interface ClosePayPwdService {
    fun fetchSecuritySet(userId:String,payType:Int):Observable<NoSecuritySetResp>

    fun openNoPasswordPay(userId:String,payType:Int,payPwd:String):Observable<NoPWPayResp>

    fun setPayPassword(userId:String,payPwd:String):Observable<PayPasswordResp>

    fun modifyPayPassword(userId:String,payPwd:String):Observable<PayPasswordResp>

    fun confirmPayPassword(userId:String,payPwd:String):Observable<PayPasswordResp>
    /**
     * Reset alone also takes a phone number and auth code, and yields only a Boolean.
     */
    fun resetPayPassword(phone:String, authCode:String, payPwd:String, userId:String):Observable<Boolean>

    fun closeNoPasswordPay(userId:String,payType:Int,payPwd:String):Observable<NoPWPayResp>

}
