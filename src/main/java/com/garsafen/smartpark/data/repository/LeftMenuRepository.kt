/*
 * Sends a user's head portrait update to the server through a LeftMenuApi built by
 * RetrofitFactory, and returns the reply as an RxJava Observable.
 */
package com.garsafen.smartpark.data.repository

import com.garsafen.baselibrary.data.net.RetrofitFactory
import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.smartpark.data.api.LeftMenuApi
import com.garsafen.smartpark.data.protocol.HeadImageReq
import com.garsafen.smartpark.data.protocol.HeadImageResp

import javax.inject.Inject

import rx.Observable

class LeftMenuRepository @Inject constructor() {

    /**
     * userId and headPortrait are passed unchanged into HeadImageReq.
     */
    fun updateHeadImage(userId: String, headPortrait: String): Observable<BaseResp<HeadImageResp>> {
        // A new API proxy is created from the shared RetrofitFactory instance on every call.
        return RetrofitFactory.instance.create(LeftMenuApi::class.java).uploadHeadImage(HeadImageReq(userId, headPortrait))
    }

}
