package com.garsafen.smartpark.service

import com.garsafen.smartpark.data.protocol.HeadImageResp
import rx.Observable

/**
 * LeftMenuService，用于请求左侧菜单相关服务的接口
 */
interface LeftMenuService {

    /**
     * 上传头像
     */
    fun uploadHeadImage(userId: String, headPortrait: String): Observable<HeadImageResp>
}
