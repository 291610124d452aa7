/*
 * Handles the appeal screen by uploading an image and by submitting an appeal built from six
 * strings. Each call checks the network first, shows loading, and reports the outcome to
 * CarAppealView through a lifecycle-bound BaseSubscriber.
 */
package com.garsafen.carmanger.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.baselibrary.utils.BitMapUtil
import com.garsafen.carmanger.data.protocol.UploadFileResp
import com.garsafen.carmanger.presenter.view.CarAppealView
import com.garsafen.carmanger.service.CarMangerService

import javax.inject.Inject

class CarAppealPresenter  @Inject constructor(): BasePresenter<CarAppealView>()  {

    @Inject
    lateinit var carMangerService: CarMangerService
    fun submitAppeal(idCardFront:String,idCardCon:String,dirvinglence:String,plantNo:String,reason:String,userId:String){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        carMangerService.submitAppeal(idCardFront,idCardCon,dirvinglence,plantNo,reason,userId)
            .execute(object:BaseSubscriber<Boolean>(view){
                override fun onNext(result: Boolean) {
                    super.onNext(result)
                    // Only a true result shows the confirmation; a false result produces nothing
                    // further from this method.
                    if (result)
                        view.showAppealSubmitted("您的申诉以提交成功")
                }

            },lifecycleProvider)
    }

    fun uploadAppealImage(file:String){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        // BitMapUtil encodes the file argument on the calling thread, after loading is shown and
        // before the upload Observable is created.
        carMangerService.uploadFile(BitMapUtil.encodeBitmapToBase64(file))
            .execute(object:BaseSubscriber<UploadFileResp>(view){
                override fun onNext(t: UploadFileResp) {
                    super.onNext(t)
                    // Only the returned url is passed to the view.
                    view.showImageUploaded(t.url)
                }
            },lifecycleProvider)
    }
}
