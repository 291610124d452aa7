/*
 * Base presenter that holds a view together with an injected lifecycle provider and context. It
 * offers a network check that reports failure through the view.
 */
package com.garsafen.baselibrary.presenter

import android.content.Context
import com.trello.rxlifecycle.LifecycleProvider
import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.baselibray.utils.NetWorkUtils
import javax.inject.Inject

/**
 * Presenter基类
 */
open class BasePresenter<T : BaseView> {
    lateinit var view: T

    @Inject
    lateinit var lifecycleProvider: LifecycleProvider<*>
    @Inject
    lateinit var context: Context

    /**
     * 检查网络
     */
    fun checkNetworkAvailable(): Boolean {
            if (NetWorkUtils.isNetworkAvailable(context)) {
                return true
            } else {
            // The view is touched only on the offline path, but it must already be assigned there
            // or the lateinit access throws.
            view.showError("网络不可以使用")
            return false
        }
    }
}
