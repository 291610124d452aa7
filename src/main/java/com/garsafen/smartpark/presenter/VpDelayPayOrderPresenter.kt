/*
 * Drives a delay-pay order screen by turning each user action into one remote call whose single
 * result is handed to a matching VpDelayPayOrderView method. Every public method follows the same
 * path: it checks the network, shows loading, runs one ParkingService or ClosePayPwdService call
 * through execute with the presenter's lifecycleProvider, and forwards the result to the view. The
 * presenter keeps no state besides the two injected services, so calls are independent and nothing
 * here enforces an order among them. The three payment methods take the same eight arguments and
 * forward them unchanged; only the service call and the view callback differ.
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
import com.garsafen.smartpark.data.protocol.VpDelayPayOrderResp
import com.garsafen.smartpark.data.protocol.WeixinResp
import com.garsafen.smartpark.presenter.view.VpDelayPayOrderView
import com.garsafen.smartpark.service.ParkingService
import javax.inject.Inject

class VpDelayPayOrderPresenter @Inject constructor(): BasePresenter<VpDelayPayOrderView>() {
    /**
     * Both services are lateinit and filled by field injection, so calling any method before
     * injection has run throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var parkingService: ParkingService
    @Inject lateinit var closePayPwdService: ClosePayPwdService

    fun loadDelayPayOrders() {
        // A failed network check returns before showLoading, so no loading indicator is shown and
        // no request is started.
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        // super.onNext runs before the view callback in each subscriber here, so the base handling
        // of a result always happens first. The list may be null and is passed on unchanged.
        execute(parkingService.fetchDelayPayOrders(), object : BaseSubscriber<List<VpDelayPayOrderResp>>(view){
            override fun onNext(t: List<VpDelayPayOrderResp>?) {
                super.onNext(t)
                view.showDelayPayOrders(t)
            }
        },lifecycleProvider)
    }

    fun loadOrdersByPlate(plateNo:String){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()

        // This uses the same flow as loadDelayPayOrders, but it filters by plateNo through
        // fetchDelayPayList. Its results go to showDelayPayHistory instead of showDelayPayOrders.
        execute(parkingService.fetchDelayPayList(plateNo),object: BaseSubscriber<List<VpDelayPayOrderResp>>(view){
            override fun onNext(t: List<VpDelayPayOrderResp>?) {
                super.onNext(t)
                view.showDelayPayHistory(t)
            }
        },lifecycleProvider)
    }

    fun loadCashByOrder(id:String){
        if(!checkNetworkAvailable())
            return
        view.showLoading()
        execute(parkingService.fetchCashByOrder(id),object:BaseSubscriber<VpCashByOrderResp>(view){
            override fun onNext(t: VpCashByOrderResp?) {
                super.onNext(t)
                view.showCashByOrder(t)
            }
        },lifecycleProvider)
    }

    /**
     * When the caller omits type it is 1. The value is passed straight to fetchSecuritySet.
     */
    fun querySecuritySetStatus(userId: String, type:Int=1){
        if(!checkNetworkAvailable())
            return
        view.showLoading()
        execute(closePayPwdService.fetchSecuritySet(userId,type),object: BaseSubscriber<NoSecuritySetResp>(view){
            override fun onNext(t: NoSecuritySetResp?) {
                super.onNext(t)
                view.showNoSecuritySet(t)
            }
        },lifecycleProvider)
    }

    fun verifyPayPassword(userId: String, password: String){
        if(!checkNetworkAvailable())
            return
        view.showLoading()
        execute(closePayPwdService.confirmPayPassword(userId,password), object: BaseSubscriber<PayPasswordResp>(view){
            // Unlike most callbacks in this class, this override declares t as non-null.
            override fun onNext(t: PayPasswordResp) {
                super.onNext(t)
                view.showPayPassword(t)
            }
        }, lifecycleProvider)
    }

    /**
     * The presenter does not validate any argument. Empty strings, a zero integral or a zero
     * amount reach submitCarPayment exactly as given.
     */
    fun submitDelayPayment(vpcarId : String,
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
                view.showPayEnabled(t)
            }
        }, lifecycleProvider)
    }

    fun payDelayByAlipay(vpcarId : String,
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
        // payByAlipay receives the same eight arguments in the same order as submitCarPayment.
        // Callers can switch payment method without reshaping the data.
        execute(parkingService.payByAlipay(vpcarId, payWay, noStr, integral, amount, vpunId, type,payPassword), object: BaseSubscriber<AlipayResp>(view){
            override fun onNext(t: AlipayResp?) {
                super.onNext(t)
                view.showAlipayPayment(t)
            }
        }, lifecycleProvider)
    }

    fun payDelayByWeixin(vpcarId : String,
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
        // The WeixinResp may be null and is handed to showWeixinPayment without a check.
        execute(parkingService.payByWeixin(vpcarId, payWay, noStr, integral, amount, vpunId, type,payPassword), object: BaseSubscriber<WeixinResp>(view){
            override fun onNext(t: WeixinResp?) {
                super.onNext(t)
                view.showWeixinPayment(t)
            }
        }, lifecycleProvider)
    }
}
