/*
 * Base for MVP screens that builds the Dagger ActivityComponent from the application's
 * AppComponent plus activity and lifecycle modules. It then creates the loading dialog and calls
 * the subclass initView. It implements BaseView by routing loading calls to that dialog, errors to
 * a warning toast and info text to a hint dialog.
 */
package com.garsafen.baselibrary.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.dialog.HintCode10700Dialog
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.baselibrary.injection.component.DaggerActivityComponent
import com.garsafen.baselibrary.injection.module.AcitivityModule
import com.garsafen.baselibrary.injection.module.LifecycleProviderModule
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.baselibrary.widgets.ProgressLoading
import javax.inject.Inject

abstract class BaseMvpActivity<T : BasePresenter<*>> : BaseActivity(), BaseView {
    override fun showLoading() {
        // Skips showing while the activity is finishing, so no dialog is attached to a window that
        // is going away; hiding has no such check.
        if (!isFinishing) mLoadingDialog.showWithAnimation()
    }

    override fun hideLoading() {
        mLoadingDialog.dismissWithAnimation()
    }

    override fun showError(text: String) = ToastUitls.showWarningToast(this, text)

    override fun showInfo(text: String) {
        HintCode10700Dialog(this).setHintText(text).show()
    }

    @Inject
    lateinit var presenter: T
    lateinit var activityComponent: ActivityComponent
    lateinit var mLoadingDialog: ProgressLoading


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs after activityComponent and mLoadingDialog are set, so a subclass can use
        // the component there to inject presenter and may call showLoading; this class never
        // injects presenter itself.
        initComponent()
        mLoadingDialog = ProgressLoading.create(this)
        initView()
        ARouter.getInstance().inject(this)
    }


    private fun initComponent() {
        activityComponent = DaggerActivityComponent.builder()
                .acitivityModule(AcitivityModule(this))
                .appComponent((application as BaseApplication).getAppComponent())
                .lifecycleProviderModule(LifecycleProviderModule(this))
                .build()
    }

    protected abstract fun initView()


}
