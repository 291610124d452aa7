/*
 * Submits a user's feedback text through the setting service and shows a success message when the
 * service emits true.
 */
package com.garsafen.smartpark.presenter

import com.garsafen.baselibrary.ext.execute
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.rx.BaseSubscriber
import com.garsafen.smartpark.presenter.view.FeedBackView
import com.garsafen.smartpark.service.SettingService

import javax.inject.Inject

class FeedBackPresenter @Inject constructor() : BasePresenter<FeedBackView>() {

    @Inject
    lateinit var settingService: SettingService

    /**
     * Returns early without network, so the view never enters its loading state for an offline
     * submit.
     */
    fun submitFeedBack(userId: String, usermessage: String) {
        if (!checkNetworkAvailable()) return

        view.showLoading()
        execute(settingService.submitUserMessage(userId, usermessage), object : BaseSubscriber<Boolean>(view) {
            override fun onNext(t: Boolean) {
                super.onNext(t)
                // False gives no message here, so the view's only feedback is whatever
                // BaseSubscriber does.
                if (t) {
                    view.showFeedBackResult("意见反馈成功")
                }
            }
        }, lifecycleProvider)
    }
}
