package com.garsafen.baselibrary.rx

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.garsafen.baselibrary.common.AppManager
import com.garsafen.baselibrary.dialog.HintCode999Dialog
import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.UserPrefsUtils
import rx.Subscriber

open class BaseSubscriber<T>(baseView: BaseView) : Subscriber<T>() {
    private val view: BaseView = baseView

    override fun onCompleted() {
        view.hideLoading()
    }

    override fun onError(e: Throwable) {
        // Loading is hidden first so every error path leaves the view idle.
        view.hideLoading()
        //全局处理请求异常的错误
        Log.e("TAG", "全局onError： "+Log.getStackTraceString(e))
        if (e is BaseException) {
            // Server codes choose the reaction; unlisted codes fall back to showError with a
            // default text.
            when (e.code) {
                -999 -> {
                    var dialog= HintCode999Dialog(AppManager.instance.currentActivity())
                    dialog.show()
                }
                //token错误
                10300 -> {
                    // Clears the stored user image and info, returns to MainActivity and opens
                    // login.
                    AppPrefsUtils.saveString("key_sp_user_image", "")
                    UserPrefsUtils.saveUserInfo(null)
                    AppManager.instance.finishActivitiesUntilName("MainActivity")
                    ARouter.getInstance().build("/userCenter/login").navigation()
                }
                //直接弹框显示服务器返回的信息
                10700 -> {
                    view.showInfo(e.msg?:"")
                }
                //其他未定义
                else -> {
                    view.showError(e.msg?:"加载失败，请稍候重试")
                }
            }
        } else {
            // Only non-server failures reach here, and each of those mapping branches sets msg.
            val baseException = ExceptionEngine.toBaseException(e)
            view.showError(baseException.msg?:"加载失败，请稍候重试")
        }
    }

    /**
     * Does nothing by default; subclasses override it to use the data.
     */
    override fun onNext(data: T?) {

    }
}
