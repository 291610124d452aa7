/*
 * Base screen that builds a per-activity dependency component, gives its presenter loading, error
 * and info feedback, and keeps asking for a fixed set of location, storage and phone-state
 * permissions. onCreate builds the component, creates the loading dialog, runs the subclass's
 * initViews, injects route arguments with ARouter, then checks notifications. After that, each
 * onResume requests whatever is still needed until a denial clears shouldRequestPermissions. A
 * denial or disabled notifications opens a non-cancelable dialog, and both of its buttons finish
 * the activity.
 */
package com.garsafen.baselibrary.ui.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v4.app.ActivityCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.garsafen.baselibrary.common.AppManager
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

abstract class CheckNeedPermissionsActivity<T : BasePresenter<*>> : BaseActivity(), BaseView {

    /**
     * Assigned in onCreate before initViews runs, so it is ready there; reading it any earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activityComponent: ActivityComponent
    /**
     * Tags the permission request; onRequestPermissionsResult ignores results that carry any other
     * code.
     */
    private val requestCode = 0
    @Inject
    lateinit var presenter: T
    /**
     * Created in onCreate, so calling showLoading or hideLoading before then throws.
     */
    private lateinit var loadingDialog: ProgressLoading
    protected abstract fun initViews()
    private var permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
    /**
     * Stays true until one result reports a denial; after that, onResume stops asking for the rest
     * of this instance's life.
     */
    private var shouldRequestPermissions = true


    override fun showLoading() {
        loadingDialog.showWithAnimation()
    }

    override fun hideLoading() {
        loadingDialog.dismissWithAnimation()
    }

    override fun showError(text: String) {
        Toasty.error(this, text, Toast.LENGTH_SHORT, true).show()
    }

    override fun showInfo(text: String) {
        HintCode10700Dialog(this).setHintText(text).show()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The component is built first so the subclass can use it inside initViews.
        initComponent()
        loadingDialog = ProgressLoading.create(this)
        initViews()
        ARouter.getInstance().inject(this)
        //检测通知权限
        checkNotificationPermission()

    }

    private fun initComponent(){
        activityComponent= DaggerActivityComponent.builder()
                .acitivityModule(AcitivityModule(this))
                .appComponent((application as BaseApplication).getAppComponent())
                .lifecycleProviderModule(LifecycleProviderModule(this))
                .build()
    }


    override fun onResume() {
        super.onResume()
        if (shouldRequestPermissions) {
            // Runs on every resume, so coming back to this screen checks the list again; the
            // spread passes the array as the vararg.
            requestPermissions(*permissions)
        }
    }

    private fun requestPermissions(vararg permissions: String) {
        val permissionsToRequest = findPermissionsToRequest(permissions)
        // An empty list skips the system call, so nothing is shown when every permission is
        // settled.
        if (permissionsToRequest.isNotEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), requestCode)
        }
    }

    private fun findPermissionsToRequest(permissions: Array<out String>): List<String> {
        val result = arrayListOf<String>()
        permissions.forEach {
            // A permission is requested when it is not granted, or when the system says a
            // rationale should be shown; a granted permission with no rationale is skipped.
            if (ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED || ActivityCompat.shouldShowRequestPermissionRationale(this, it)) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * Returns false at the first non-granted entry, e.g. [0, -1] gives false because
     * PERMISSION_DENIED is -1; an empty array gives true.
     */
    private fun allGranted(result: IntArray): Boolean {
        for (i in result) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * 权限请求结果回调，有权限未授予时弹出提示
     *
     * @param requestCode requestPermissions(*,requestCode) 方法传入的 requestCode 参数。
     * @param permissions requestPermissions(permissions: Array[String],requestCode) 方法传入的 String[] 数组，指该应用程序需要向用户请求权限。
     * @param grantResult 各权限的授予结果。
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResult: IntArray) {
        if (requestCode == this.requestCode) {
            if (!allGranted(grantResult)) {
                showMissingPermissionDialog()
                // Stops later onResume calls from asking again while the denial dialog is up.
                shouldRequestPermissions = false
                return
            }
        }
    }
    private fun showMissingPermissionDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle("提示")
        dialog.setMessage("当前应用缺少必要权限。请点击设置-权限-打开所需权限")
        dialog.setNegativeButton("取消", { _, _ ->
            //取消
            finish()
        })
        dialog.setPositiveButton("设置", { _, _ ->
            startAppDetailsSettings()
            finish()
        })
        // The user must pick a button, and both buttons end this activity.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 启动应用的设置
     */
    private fun startAppDetailsSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI opens the system details page for this app itself.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    /**
     * 检测是否有通知权限
     */
    protected fun checkNotificationPermission() {
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        val isEnabled = notificationManagerCompat.areNotificationsEnabled()

        if (!isEnabled) {
            // Uses the same dialog, so disabled notifications also end with this activity
            // finishing.
            showMissingPermissionDialog()
        }
    }


    /**
     * Starting at 0 makes the first press always fall outside the two-second window.
     */
    private var lastBackPressTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // A repeat count of 0 ignores auto-repeat events from a held key; a null event skips this
        // branch.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event?.repeatCount == 0)) {
            // Presses at t and t+1500 ms exit the app; a second press at t+2500 ms shows the
            // warning again and restarts the timer.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toasty.warning(this, "再按一次退出程序", Toast.LENGTH_SHORT, true).show()
                lastBackPressTime = System.currentTimeMillis()
            } else {
                AppManager.instance.exitApp(this)
            }
            return true
        }

        // Other keys are reported as not handled.
        return false
    }

}
