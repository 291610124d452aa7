/*
 * Uploads a head image by passing userId and headPortrait to the injected LeftMenuRepository's
 * updateHeadImage and adapting the reply with convert into an Observable of HeadImageResp.
 */
package com.garsafen.smartpark.service.impl

import com.garsafen.baselibrary.ext.convert
import com.garsafen.smartpark.data.protocol.HeadImageResp
import com.garsafen.smartpark.data.repository.LeftMenuRepository
import com.garsafen.smartpark.service.LeftMenuService

import javax.inject.Inject

import rx.Observable

/**
 * <p>头像Service接口实现类
 */
class LeftMenuServiceImpl @Inject constructor() : LeftMenuService {

    //依赖注入
    @Inject
    lateinit var leftMenuRepository: LeftMenuRepository

    /**
     * Throws UninitializedPropertyAccessException if called before leftMenuRepository is injected.
     */
    override fun uploadHeadImage(userId: String, headPortrait: String): Observable<HeadImageResp> {
        return leftMenuRepository.updateHeadImage(userId, headPortrait).convert()
    }

}
