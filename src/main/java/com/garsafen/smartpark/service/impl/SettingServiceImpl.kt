/*
 * Sends user feedback and asks for update information through the injected SettingRepository,
 * adapting each reply with an extension from the base library. settingRepository must be injected
 * before either call.
 */
package com.garsafen.smartpark.service.impl

import com.garsafen.baselibrary.ext.convert
import com.garsafen.baselibrary.ext.convertBoolean
import com.garsafen.smartpark.data.protocol.UpdateVersionResp
import com.garsafen.smartpark.data.repository.SettingRepository
import com.garsafen.smartpark.service.SettingService

import javax.inject.Inject

import rx.Observable

/**
 * <p>设置页Service接口实现类
 */
class SettingServiceImpl @Inject constructor() : SettingService {

    //依赖注入
    @Inject
    lateinit var settingRepository: SettingRepository

    /**
     * userId and usermessage are passed unchanged to submitUserMessage. Only a Boolean comes back,
     * not the body of the reply.
     */
    override fun submitUserMessage(userId: String, usermessage: String): Observable<Boolean> {
        return settingRepository.submitUserMessage(userId, usermessage).convertBoolean()
    }

    /**
     * version and versionType are forwarded as given. No comparison with the installed version
     * happens here.
     */
    override fun fetchUpdateVersion(version: String, versionType: Int): Observable<UpdateVersionResp> {
        return settingRepository.getUpdateVersion(version, versionType).convert()
    }

}
