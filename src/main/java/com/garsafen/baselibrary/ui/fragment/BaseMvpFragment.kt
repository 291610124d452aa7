/*
 * Fragment version of the activity base. In onCreate it creates the loading dialog from the host
 * activity, builds an activity component, and then calls the subclass's initViews. It gives
 * BaseView feedback through a toast and a hint dialog. Because the host activity is read with !!,
 * the fragment must be attached when these methods run, or they throw NullPointerException.
 */
package com.garsafen.baselibrary.ui.fragment

import android.os.Bundle
import android.widget.Toast
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.dialog.HintCode10700Dialog
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.baselibrary.injection.component.DaggerActivityComponent
import com.garsafen.baselibrary.injection.module.AcitivityModule
import com.garsafen.baselibrary.injection.module.LifecycleProviderModule
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.baselibrary.widgets.ProgressLoading
import es.dmoral.toasty.Toasty
import javax.inject.Inject

abstract class BaseMvpFragment<T : BasePresenter<*>> : BaseFragment(), BaseView {

    lateinit var activityComponent: ActivityComponent

    @Inject
    lateinit var presenter: T

    private lateinit var loadingDialog: ProgressLoading
    override fun showLoading() {
        // Skips showing while the host is finishing; a detached fragment throws here.
        if (!activity?.isFinishing!!) {
            loadingDialog.showWithAnimation()
        }
    }

    override fun hideLoading() {
        loadingDialog.dismissWithAnimation()
    }

    override fun showError(text: String) {
        // Uses the application context of the host, which must still be attached.
        Toasty.error(activity?.applicationContext!!, text, Toast.LENGTH_SHORT, true).show()
    }

    override fun showInfo(text: String) {
        HintCode10700Dialog(activity!!).setHintText(text).show()
    }

    protected abstract fun initViews()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog exists before initViews, so a subclass may call showLoading from there.
        loadingDialog = ProgressLoading.create(activity!!)
        initActivityComponent()
        initViews()

    }

    private fun initActivityComponent() {

        activityComponent = DaggerActivityComponent.builder()
                .appComponent((activity!!.application as BaseApplication).getAppComponent())
                .acitivityModule(AcitivityModule(activity!!))
                .lifecycleProviderModule(LifecycleProviderModule(this))
                .build()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
