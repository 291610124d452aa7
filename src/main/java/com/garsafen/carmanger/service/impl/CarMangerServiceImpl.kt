/*
 * Implements the car-management service by forwarding each call to the injected repository and
 * passing the repository's Observable through a shared conversion helper. Calls that yield data
 * use convert, while delete, appeal submission and add-car use convertBoolean. The methods hold no
 * logic beyond this forwarding, so argument order is passed through unchanged.
 */
package com.garsafen.carmanger.service.impl

import com.garsafen.baselibrary.ext.convert
import com.garsafen.baselibrary.ext.convertBoolean
import com.garsafen.carmanger.data.protocol.AddCarResp
import com.garsafen.carmanger.data.protocol.CarAppealResp
import com.garsafen.carmanger.data.protocol.CarMangerListResp
import com.garsafen.carmanger.data.protocol.UploadFileResp
import com.garsafen.carmanger.data.repository.CarMangerRepository
import com.garsafen.carmanger.service.CarMangerService
import javax.inject.Inject
import rx.Observable

class CarMangerServiceImpl @Inject constructor(): CarMangerService {



    /**
     * Filled by member injection after construction; calling any method before the component
     * injects it throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var carMangerRepository: CarMangerRepository



    override fun uploadDrivingLicense(userId: String, image: String): Observable<AddCarResp> {
        // Routes to the repository's two-argument addCar, while this class's own addCar routes to
        // confirmCarInfo instead.
        return convert(carMangerRepository.addCar(userId,image))
    }

    override fun getCarList(userId: String): Observable<List<CarMangerListResp>> {
        return convert(carMangerRepository.getCarList(userId))
    }

    override fun deleteCar(id: String,plateNo: String,userId: String): Observable<Boolean> {
        return convertBoolean(carMangerRepository.deleteCarInfo(id,plateNo,userId))
    }

    override fun addCar(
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
            issueDate:String): Observable<Boolean> {
        // Arguments are positional and passed in received order, so this order must match
        // confirmCarInfo's parameters exactly.
        return convertBoolean(carMangerRepository.confirmCarInfo(userId,drivingLicenseImgPath,plateNo,vehicleType,owner,address,useCharacter,model,vin,engineNo,registerDate,issueDate))
    }

    override fun submitAppeal(
            idCardFront: String,
            idCardCon: String,
            dirvinglence: String,
            plantNo: String,
            reason: String,
            userId: String
    ): Observable<Boolean> {
        // The repository method is submitComplaint; arguments keep the interface order, ending
        // with userId.
        return convertBoolean(carMangerRepository.submitComplaint(
                idCardFront,idCardCon,dirvinglence,plantNo,reason,userId
        ))
    }

    override fun uploadFile(file: String): Observable<UploadFileResp> {
        return convert(carMangerRepository.uploadFile(file))
    }

    override fun getAppealHistory(userId: String): Observable<List<CarAppealResp>> {
        return convert(carMangerRepository.getCarAppeals(userId))
    }
}
