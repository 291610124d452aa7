/*
 * Runs the payment steps of a car-fetch screen, with each method making one remote call and
 * passing its single result to a VpFetchCarInfoView callback. Every method first checks the
 * network and then shows loading. It then runs the service call through execute with the
 * presenter's lifecycleProvider. The calls and argument lists match those of
 * VpDelayPayOrderPresenter, but results go to view methods prefixed with Vp. No state is kept
 * besides the two injected services, so the methods can be called in any order, and each repeat
 * call starts a new request.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp
import com.garsafen.closepaypwd.service.ClosePayPwdService
import com.garsafen.smartpark.data.protocol.AlipayResp
import com.garsafen.smartpark.data.protocol.VpCashByOrderResp
import com.garsafen.smartpark.data.protocol.WeixinResp
import com.garsafen.smartpark.presenter.view.VpFetchCarInfoView
import com.garsafen.smartpark.service.ParkingService
import javax.inject.Inject

class VpFetchCarInfoPresenter @Inject constructor(): BasePresenter<VpFetchCarInfoView>() {
    /**
     * These are lateinit fields set by injection. Using them before injection has completed throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var parkingService: ParkingService
    @Inject lateinit var closePayPwdService: ClosePayPwdService

    fun loadCashByOrder(id:String){
        // When there is no network the method returns quietly before showLoading. The view gets
        // neither a loading state nor a callback.
        if(!checkNetworkAvailable())
            return
        view.showLoading()
        execute(parkingService.fetchCashByOrder(id), object: BaseSubscriber<VpCashByOrderResp>(view){
            override fun onNext(t: VpCashByOrderResp?) {
                super.onNext(t)
                view.showVpCashByOrder(t)
            }
        }, lifecycleProvider)
    }

    /**
     * type defaults to 1 and is forwarded unchanged to fetchSecuritySet. The nullable response
     * goes to showVpNoSecuritySet.
     */
    fun querySecuritySetStatus(userId: String, type:Int=1){
        if(!checkNetworkAvailable())
            return
        view.showLoading()
        execute(closePayPwdService.fetchSecuritySet(userId,type), object: BaseSubscriber<NoSecuritySetResp>(view){
            override fun onNext(t: NoSecuritySetResp?) {
                super.onNext(t)
                view.showVpNoSecuritySet(t)
            }
        }, lifecycleProvider)
    }

    fun verifyPayPassword(userId: String, password: String){
        if(!checkNetworkAvailable())
            return
        view.showLoading()
        execute(closePayPwdService.confirmPayPassword(userId,password), object: BaseSubscriber<PayPasswordResp>(view){
            // This parameter is declared non-null, unlike the nullable responses in the other
            // callbacks of this class.
            override fun onNext(t: PayPasswordResp) {
                super.onNext(t)
                view.showVpPayPassword(t)
            }
        }, lifecycleProvider)
    }

    /**
     * All eight arguments go to submitCarPayment unchanged and in order, with no validation here.
     * The Boolean result reaches the view through showVpFlag.
     */
    fun submitFetchPayment(vpcarId : String,
                           payWay : Int,
                           noStr : String,
                           integral : Int,
                           amount : Double,
                           vpunId : String,
                           type : Int,
                           payPassword: String) {
        if(!checkNetworkAvailable())
            return
        view.showLoading()
        execute(parkingService.submitCarPayment(vpcarId, payWay, noStr, integral, amount, vpunId, type,payPassword), object: BaseSubscriber<Boolean>(view){
            override fun onNext(t: Boolean) {
                super.onNext(t)
                view.showVpFlag(t)
            }
        }, lifecycleProvider)
    }

    fun payFetchByAlipay(vpcarId : String,
                         payWay : Int,
                         noStr : String,
                         integral : Int,
                         amount : Double,
                         vpunId : String,
                         type : Int,
                         payPassword: String) {
        if(!checkNetworkAvailable())
            return
        view.showLoading()
        // super.onNext runs before showVpAlipay, so the base subscriber handles the response
        // first. A null AlipayResp is passed on as is.
        execute(parkingService.payByAlipay(vpcarId, payWay, noStr, integral, amount, vpunId, type,payPassword), object: BaseSubscriber<AlipayResp>(view){
            override fun onNext(t: AlipayResp?) {
                super.onNext(t)
                view.showVpAlipay(t)
            }
        }, lifecycleProvider)
    }

    fun payFetchByWeixin(vpcarId : String,
                         payWay : Int,
                         noStr : String,
                         integral : Int,
                         amount : Double,
                         vpunId : String,
                         type : Int,
                         payPassword: String) {
        if(!checkNetworkAvailable())
            return
        view.showLoading()
        // This sends the same argument list as payFetchByAlipay but calls payByWeixin. The result
        // goes to showVpWeixin.
        execute(parkingService.payByWeixin(vpcarId, payWay, noStr, integral, amount, vpunId, type,payPassword), object: BaseSubscriber<WeixinResp>(view){
            override fun onNext(t: WeixinResp?) {
                super.onNext(t)
                view.showVpWeixin(t)
            }
        }, lifecycleProvider)
    }
}
