/*
 * Handles logout and version checks for a settings screen via UserService and SettingService. Both
 * methods return early when checkNetworkAvailable is false, show loading, and run their request
 * through execute bound to lifecycleProvider, with a subscriber that calls super.onNext before
 * updating SettingView.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.smartpark.data.protocol.UpdateVersionResp
import com.garsafen.smartpark.presenter.view.SettingView
import com.garsafen.smartpark.service.SettingService
import com.garsafen.usercenter.ui.service.UserService

import javax.inject.Inject

class SettingPresenter @Inject constructor() : BasePresenter<SettingView>() {

    /**
     * Both services are lateinit and field-injected, so either method throws if called before
     * injection.
     */
    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var settingService: SettingService

    /**
     * Logout is reported through UserService.logout. Only a true result shows the success text, and
     * false sends nothing to the view from this code.
     */
    fun logout(phone: String) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()

        execute(userService.logout(phone), object : BaseSubscriber<Boolean>(view) {
            override fun onNext(t: Boolean) {
                super.onNext(t)
                if (t) {
                    view.showSettingMessage("退出成功")
                }
            }
        }, lifecycleProvider)
    }

    /**
     * version and versionType go unchanged to fetchUpdateVersion, and the nullable result reaches
     * showVersionUpdate as is, so the view must handle null.
     */
    fun checkVersion(version: String, versionType: Int) {
        if (!checkNetworkAvailable()) {
            return
        }
        view.showLoading()
        execute(settingService.fetchUpdateVersion(version, versionType), object : BaseSubscriber<UpdateVersionResp?>(view) {
            override fun onNext(t: UpdateVersionResp?) {
                super.onNext(t)
                view.showVersionUpdate(t)
            }
        }, lifecycleProvider)
    }

}
