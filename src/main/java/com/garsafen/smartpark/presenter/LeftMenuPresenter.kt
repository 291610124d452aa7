/*
 * Feeds a side menu with user info, a new head image and VIP info, drawing on UserService,
 * LeftMenuService and MyVipService. Every method checks the network first and returns early if it
 * is down, then shows loading and runs one request via execute bound to lifecycleProvider, and its
 * subscriber calls super.onNext and forwards the response to LeftMenuView. The three services are
 * field-injected lateinit properties that must be set before any call.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.baselibrary.utils.BitMapUtil
import com.garsafen.myvip.data.protocol.VipInfoResp
import com.garsafen.myvip.service.MyVipService
import com.garsafen.smartpark.data.protocol.HeadImageResp
import com.garsafen.smartpark.presenter.view.LeftMenuView
import com.garsafen.smartpark.service.LeftMenuService
import com.garsafen.usercenter.data.protocol.UserInfoResp
import com.garsafen.usercenter.ui.service.UserService

import javax.inject.Inject

class LeftMenuPresenter @Inject constructor():BasePresenter<LeftMenuView>(){

    @Inject
    lateinit var userService: UserService
    @Inject
    lateinit var leftMenuService:LeftMenuService
    @Inject
    lateinit var myVipService: MyVipService
    fun loadUserInfo(userId:String){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        execute(userService.getUserInfo(userId),object :BaseSubscriber<UserInfoResp?>(view){
            override fun onNext(t: UserInfoResp?) {
                super.onNext(t)
                // A null user info response is forwarded to showUserInfo as is.
                view.showUserInfo(t)
            }
        },lifecycleProvider)
    }

    fun uploadHeadPortrait(userId: String, headPortrait: String){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        // headPortrait is Base64-encoded by BitMapUtil while the arguments are evaluated, so the
        // encoding runs on the calling thread before execute is called.
        execute(leftMenuService.uploadHeadImage(userId,BitMapUtil.encodeBitmapToBase64(headPortrait)),object :BaseSubscriber<HeadImageResp>(view){
            override fun onNext(t: HeadImageResp) {
                super.onNext(t)
                view.showHeadImage(t)
            }
        },lifecycleProvider)
    }

    fun loadVipInfo(userId:String){
        if(!checkNetworkAvailable()){
            return
        }
        view.showLoading()
        execute(myVipService.fetchVipInfo(userId),object :BaseSubscriber<VipInfoResp?>(view){
            override fun onNext(t: VipInfoResp?) {
                super.onNext(t)
                view.showVipInfo(t)
            }
        },lifecycleProvider)
    }
}
