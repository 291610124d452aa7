/*
 * Implements EzStopService by asking EzStopRepository for the wrapped response and applying
 * convert, which turns Observable<BaseResp<EzStopResp>> into Observable<EzStopResp>.
 */
package com.garsafen.ezstop.service.impl

import com.garsafen.baselibrary.ext.convert
import com.garsafen.ezstop.data.protocol.EzStopResp
import com.garsafen.ezstop.data.repository.EzStopRepository
import com.garsafen.ezstop.service.EzStopService

import javax.inject.Inject

import rx.Observable

class EzStopServiceImpl @Inject constructor():EzStopService{

    /**
     * Set by field injection after the Inject constructor runs.
     */
    @Inject
    lateinit var ezStopRepository: EzStopRepository

    override fun getParkingLog(userId: String, pageNo: Int): Observable<EzStopResp> = ezStopRepository.getParkingLog(userId, pageNo).convert()
}
