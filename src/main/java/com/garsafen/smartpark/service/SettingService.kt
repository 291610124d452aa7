package com.garsafen.smartpark.service

import com.garsafen.smartpark.data.protocol.UpdateVersionResp
import rx.Observable

/**
 * SettingService，用于请求设置相关服务的接口
 */
interface SettingService {

    /**
     * 获取更新版本的相关信息
     */
    fun fetchUpdateVersion(version: String, versionType: Int): Observable<UpdateVersionResp>

    /**
     * 提交设置
     */
    fun submitUserMessage(userId: String, usermessage: String): Observable<Boolean>
}
