/*
 * Uploads an image for a user. BitMapUtil Base64-encodes the image, uploadDrivingLicense sends it,
 * and the resulting AddCarResp goes to UploadCertificateView. Errors that are a BaseException with
 * code 10100 are shown to the user as a plain message, and every other error uses BaseSubscriber's
 * default onError.
 */
package com.garsafen.carmanger.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseException
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.baselibrary.utils.BitMapUtil
import com.garsafen.carmanger.data.protocol.AddCarResp
import com.garsafen.carmanger.presenter.view.UploadCertificateView
import com.garsafen.carmanger.service.CarMangerService

import javax.inject.Inject

class UploadCertificatePresenter @Inject constructor(): BasePresenter<UploadCertificateView>() {
    @Inject
    lateinit var carMangerService: CarMangerService
    fun uploadCertificate(userId:String,image:String){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        // Encoding runs on the calling thread, after loading is shown and before the request is
        // built.
        val encodeBitmapToBase64 = BitMapUtil.encodeBitmapToBase64(image)
        println("-->>$encodeBitmapToBase64")
        carMangerService.uploadDrivingLicense(userId,encodeBitmapToBase64)
            .execute(object:BaseSubscriber<AddCarResp>(view){
                override fun onNext(t: AddCarResp) {
                    super.onNext(t)
                    view.showAddCarResult(t)
                }

                override fun onError(e: Throwable) {
                    if(e is BaseException){
                        when(e.code){
                            // Since super.onError is not called for this code, the method hides
                            // loading itself, and a null msg would throw at !!.
                            10100 ->{
                                view.hideLoading()
                                view.showMessage(e.msg!!)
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
