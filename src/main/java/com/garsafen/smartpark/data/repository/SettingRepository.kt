/*
 * Wraps the two settings calls, feedback submission and the version-update check, as Observables
 * taken from a fresh SettingApi proxy and returned to the caller unchanged.
 */
package com.garsafen.smartpark.data.repository

import com.garsafen.baselibrary.data.net.RetrofitFactory
import com.garsafen.baselibrary.data.protocol.BaseResp
import com.garsafen.smartpark.data.api.SettingApi
import com.garsafen.smartpark.data.protocol.UpdateVersionResp
import com.garsafen.smartpark.data.protocol.UserMessageReq
import javax.inject.Inject
import rx.Observable

class SettingRepository @Inject constructor() {

    /**
     * userId and the message text are wrapped in UserMessageReq, and the reply payload is a plain
     * String.
     */
    fun submitUserMessage(userId: String, usermessage: String): Observable<BaseResp<String>> {
        return RetrofitFactory.instance.create(SettingApi::class.java)
                .addUserMessage(UserMessageReq(userId, usermessage))
    }

    /**
     * Both the version name and the numeric versionType are sent, so callers must supply both.
     */
    fun getUpdateVersion(version: String, versionType: Int): Observable<BaseResp<UpdateVersionResp>> {
        return RetrofitFactory.instance.create(SettingApi::class.java)
                .updateVersion(version, versionType)
    }
}
