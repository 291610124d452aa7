/*
 * Wraps each car-management endpoint of CarMangerApi in one method that packs its arguments into a
 * request object, or passes the user id directly, and returns the API call's Observable with its
 * BaseResp envelope untouched. The repository keeps no state, never subscribes, and does no
 * threading or error mapping, so callers decide when a request runs and must unwrap BaseResp
 * themselves.
 */
package com.garsafen.carmanger.data.repository

import com.garsafen.baselibrary.data.net.RetrofitFactory
import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.carmanger.data.api.CarMangerApi
import com.garsafen.carmanger.data.protocol.AddCarReq
import com.garsafen.carmanger.data.protocol.AddCarResp
import com.garsafen.carmanger.data.protocol.CarAppealResp
import com.garsafen.carmanger.data.protocol.CarMangerListResp
import com.garsafen.carmanger.data.protocol.ComplainReq
import com.garsafen.carmanger.data.protocol.ConfirmCarInfoReq
import com.garsafen.carmanger.data.protocol.DelCarInfoReq
import com.garsafen.carmanger.data.protocol.UploadFileReq
import com.garsafen.carmanger.data.protocol.UploadFileResp

import javax.inject.Inject

import rx.Observable

class CarMangerRepository @Inject constructor() {

    fun addCar(userId:String,image:String): Observable<BaseResp<AddCarResp>> {
        return RetrofitFactory.instance.create(CarMangerApi::class.java)
            .addCar(AddCarReq(userId,image))
    }

    fun getCarList(userId:String): Observable<BaseResp<List<CarMangerListResp>>> {
        return RetrofitFactory.instance.create(CarMangerApi::class.java)
            .getCarList(userId)
    }

    fun deleteCarInfo(id:String,plateNo:String,userId:String): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(CarMangerApi::class.java)
            .delCarInfo(DelCarInfoReq(id,plateNo,userId))
    }

    /**
     * The twelve strings go into ConfirmCarInfoReq by position in exactly this order; because
     * every parameter is a String, a reordering that does not match that constructor still
     * compiles and silently swaps fields.
     */
    fun confirmCarInfo(userId:String,drivingLicenseImgPath:String,plateNo:String,vehicleType:String,owner:String,address:String,useCharacter:String,model:String,vin:String,engineNo:String,registerDate:String,issueDate:String): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(CarMangerApi::class.java)
            .confirmCarInfo(ConfirmCarInfoReq(userId,drivingLicenseImgPath,plateNo,vehicleType,owner,address,useCharacter,model,vin,engineNo,registerDate,issueDate))
    }

    /**
     * Forwards to the API's complain call, and the six same-typed strings fill ComplainReq in
     * their declared order, so a misordered argument gives no compile error.
     */
    fun submitComplaint(idCardFront:String,idCardCon:String,dirvinglence:String,plantNo:String,reason:String,userId:String): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(CarMangerApi::class.java)
            .complain(ComplainReq(idCardFront,idCardCon,dirvinglence,plantNo,reason,userId))
    }

    fun uploadFile(file:String): Observable<BaseResp<UploadFileResp>> {
        return RetrofitFactory.instance.create(CarMangerApi::class.java)
            .uploadFile(UploadFileReq(file))
    }

    /**
     * The user id goes to getAppealList directly, with no request object.
     */
    fun getCarAppeals(userId:String): Observable<BaseResp<List<CarAppealResp>>> {
        return RetrofitFactory.instance.create(CarMangerApi::class.java)
            .getAppealList(userId)
    }
}
