/*
 * Declares the car-management operations a presenter can call, each returning an RxJava 1
 * Observable that emits the result. File upload, license upload and the list queries emit typed
 * response objects, while delete, appeal submission and add-car emit only a Boolean. Every
 * argument is passed as a String.
 */
package com.garsafen.carmanger.service

import com.garsafen.carmanger.data.protocol.AddCarResp
import com.garsafen.carmanger.data.protocol.CarAppealResp
import com.garsafen.carmanger.data.protocol.CarMangerListResp
import com.garsafen.carmanger.data.protocol.UploadFileResp
import rx.Observable

interface CarMangerService {
    fun uploadFile(file: String): Observable<UploadFileResp>
    fun uploadDrivingLicense(userId: String, image: String):Observable<AddCarResp>
    fun getCarList(userId: String):Observable<List<CarMangerListResp>>
    fun deleteCar(id: String,plateNo: String,userId: String): Observable<Boolean>
    fun submitAppeal(idCardFront:String,idCardCon:String,dirvinglence:String,plantNo:String,reason:String,userId:String):Observable<Boolean>
    fun getAppealHistory(userId: String): Observable<List<CarAppealResp>>
    /**
     * The twelve arguments are all positional Strings, so callers must keep this exact order or
     * values land in the wrong fields.
     */
    fun addCar(
            userId:String,
            drivingLicenseImgPath:String,
            plateNo:String,
            vehicleType:String,
            owner:String,
            address:String,
            useCharacter:String,
            model:String,
            vin:String,
            engineNo:String,
            registerDate:String,
            issueDate:String): Observable<Boolean>

}
