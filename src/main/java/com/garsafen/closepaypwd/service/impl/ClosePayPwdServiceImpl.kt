/*
 * Implements the pay password service by forwarding each call to the injected repository and
 * passing the repository's Observable through a baselibrary extension: convert() for the calls
 * typed by response, convertBoolean() for reset. No method subscribes; each returns the Observable
 * for the caller to subscribe to.
 */
package com.garsafen.closepaypwd.service.impl

import com.garsafen.baselibrary.ext.convert
import com.garsafen.baselibrary.ext.convertBoolean
import com.garsafen.closepaypwd.data.protocol.NoPWPayResp
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp
import com.garsafen.closepaypwd.data.repository.ClosePayPwdRepository
import com.garsafen.closepaypwd.service.ClosePayPwdService
import javax.inject.Inject
import rx.Observable

class ClosePayPwdServiceImpl @Inject constructor(): ClosePayPwdService{

    /**
     * Field-injected after construction; calling any method before injection fails on this
     * lateinit property.
     */
    @Inject
    lateinit var closePayPwdRepository:ClosePayPwdRepository

    override fun fetchSecuritySet(userId: String, payType: Int): Observable<NoSecuritySetResp> {
        return closePayPwdRepository.getNoSecuritySet(userId, payType).convert()
    }

    /**
     * Open and close forward the same three arguments, so only the repository call differs between
     * them.
     */
    override fun openNoPasswordPay(userId: String, payType: Int, paidPd: String): Observable<NoPWPayResp> {
        return closePayPwdRepository.openNoPWPay(userId, payType, paidPd).convert()
    }

    override fun closeNoPasswordPay(userId: String, payType: Int, paidPd: String): Observable<NoPWPayResp> {
        return closePayPwdRepository.closeNoPWPay(userId, payType, paidPd).convert()
    }

    override fun setPayPassword(userId: String, password: String): Observable<PayPasswordResp> {
        return closePayPwdRepository.setPayPassword(userId, password).convert()
    }

    override fun modifyPayPassword(userId: String, password: String): Observable<PayPasswordResp> {
        return closePayPwdRepository.modifyPayPassword(userId, password).convert()
    }

    /**
     * Confirming maps to the repository's match call.
     */
    override fun confirmPayPassword(userId: String, password: String): Observable<PayPasswordResp> {
        return closePayPwdRepository.matchPayPassword(userId, password).convert()
    }

    /**
     * Arguments reach the repository in the interface's order: phone, code, password, user id.
     */
    override fun resetPayPassword(phone: String, code: String, password: String, userId: String): Observable<Boolean> {
        return  closePayPwdRepository.resetPassword(phone, code, password, userId).convertBoolean()
    }
}
