/*
 * Submits twelve string fields for certification through CarMangerService.addCar and reports the
 * outcome to CertificateInfoView. Besides the normal true/false path, it treats BaseException
 * codes 200 and 10100 as results rather than failures. For those codes it builds a CertificateInfo
 * from the exception's message instead of using the generic error handling.
 */
package com.garsafen.carmanger.presenter

import android.util.Log

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseException
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.carmanger.data.protocol.CertificateInfo
import com.garsafen.carmanger.presenter.view.CertificateInfoView
import com.garsafen.carmanger.service.CarMangerService

import javax.inject.Inject

class CertificateInfoPresenter @Inject constructor(): BasePresenter<CertificateInfoView>() {
    @Inject
    lateinit var carMangerService: CarMangerService
    fun certify(userId:String,drivingLicenseImgPath:String,plateNo:String,vehicleType:String,owner:String,address:String,useCharacter:String,model:String,vin:String,engineNo:String,registerDate:String,issueDate:String){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        carMangerService.addCar(userId,drivingLicenseImgPath,plateNo,vehicleType,owner,address,useCharacter,model,vin,engineNo,registerDate,issueDate)
            .execute(object :BaseSubscriber<Boolean>(view){

                override fun onNext(t: Boolean) {
                    super.onNext(t)
                    if (t)
                        view.showMessage("认证成功")
                }

                // Only BaseException codes 200 and 10100 bypass super.onError, and for them
                // loading is hidden here and the message becomes the certificate info. For
                // example, code 10100 with msg "m" shows CertificateInfo(0, "m"), while code 500
                // or any non-BaseException goes to the default handling.
                override fun onError(e: Throwable) {
                    if(e is BaseException){
                        Log.e("TAG","认证成功： "+ e.code)
                        when(e.code){
                            200 ->{
                                view.hideLoading()
                                // For these codes msg must be non-null, because !! throws
                                // otherwise.
                                view.showCertificateInfo(CertificateInfo(1,e.msg!!))
                            }
                            10100 ->{
                                view.hideLoading()
                                view.showCertificateInfo(CertificateInfo(0,e.msg!!))
                            }
                            else ->{
                                super.onError(e)
                            }

                        }
                    }else{
                        super.onError(e)
                    }
                }

            },lifecycleProvider)
    }

}
