/*
 * Declares three pay requests as Rx Observables. A pay sign and a WeChat order are built from the
 * user, amount, subject, payType and jiaoyiType, while a balance needs only the user id.
 */
package com.garsafen.paysdk.service

import com.garsafen.baselibrary.data.protocol.WeChatPayResp
import com.garsafen.paysdk.data.protocol.BalanceResp
import com.garsafen.paysdk.data.protocol.PaySignResp
import rx.Observable

interface PayService {

    fun requestPaySign(userId:String, amount: Double, subject:String, payType:Int , jiaoyiType :Int): Observable<PaySignResp>

    fun requestBalance(userId:String): Observable<BalanceResp>

    fun requestWeChatPay(userId: String, amount:Double, subject: String,payType:Int,jiaoyiType:Int):Observable<WeChatPayResp>
}
