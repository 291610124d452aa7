/*
 * Base for screens that take or pick a photo with the TakePhoto library, with the same Dagger
 * setup and BaseView feedback as the MVP base. The TakePhoto instance is wrapped by
 * TakePhotoInvocationHandler, so its calls pass through invoke, which checks runtime permissions
 * and stores the pending InvokeParam when the result is WAIT. onRequestPermissionsResult hands
 * that stored param back to PermissionManager. onSaveInstanceState and onActivityResult forward to
 * TakePhoto so it can restore its state and report results to takeSuccess, takeFail or takeCancel.
 * showPickDialog lets the user choose between camera and gallery.
 */
package com.garsafen.baselibrary.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.widget.Toast
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.dialog.HintCode10700Dialog
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.baselibrary.injection.component.DaggerActivityComponent
import com.garsafen.baselibrary.injection.module.AcitivityModule
import com.garsafen.baselibrary.injection.module.LifecycleProviderModule
import com.garsafen.baselibrary.presenter.BasePresenter
import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.baselibrary.utils.DateUtils
import com.garsafen.baselibrary.utils.FileUtil
import com.garsafen.baselibrary.widgets.ProgressLoading
import com.garsafen.baselibrary.widgets.bottomsheet.OnItemClickListener
import com.garsafen.baselibrary.widgets.bottomsheet.SheetView
import es.dmoral.toasty.Toasty
import java.io.File
import javax.inject.Inject
import org.devio.takephoto.app.TakePhoto
import org.devio.takephoto.app.TakePhotoImpl
import org.devio.takephoto.compress.CompressConfig
import org.devio.takephoto.model.InvokeParam
import org.devio.takephoto.model.TContextWrap
import org.devio.takephoto.model.TResult
import org.devio.takephoto.permission.InvokeListener
import org.devio.takephoto.permission.PermissionManager
import org.devio.takephoto.permission.TakePhotoInvocationHandler

abstract class BaseTakePhotoActivity<T : BasePresenter<*>> : BaseActivity(),
    BaseView, TakePhoto.TakeResultListener, InvokeListener {
    override fun takeCancel() {}

    @Inject
    lateinit var presenter: T
    lateinit var activityComponent: ActivityComponent


    private lateinit var mTakePhoto: TakePhoto
    private lateinit var mTempFile: File
    private lateinit var mLoadingDialog: ProgressLoading

    /**
     * Stays null until invoke sees a WAIT result; it is then read in onRequestPermissionsResult so
     * PermissionManager can resume that waiting call.
     */
    private var invokeParam: InvokeParam? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initComponent()
        initView()

        // The proxy returned by bind intercepts TakePhoto calls and asks this activity's invoke
        // for a permission check before running them on the TakePhotoImpl.
        mTakePhoto = TakePhotoInvocationHandler.of(this).bind(TakePhotoImpl(this, this)) as TakePhoto
        // Must come right after the assignment and receive the saved bundle, so TakePhoto can
        // restore its state when the activity is recreated, for example after returning from the
        // camera.
        mTakePhoto.onCreate(savedInstanceState)

        mLoadingDialog = ProgressLoading.create(this)

    }

    override fun invoke(invokeParam: InvokeParam): PermissionManager.TPermissionType {
        val type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.method)

        // Only a WAIT result is remembered; granted or denied types are just returned to the
        // caller without storing the param.
        if (PermissionManager.TPermissionType.WAIT == type) {
            this.invokeParam = invokeParam
        }
        return type
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)

        PermissionManager.handlePermissionsResult(this, type, invokeParam, this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        this.mTakePhoto.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding is required, because TakePhoto reads the camera or gallery result here and
        // then calls takeSuccess, takeFail or takeCancel.
        this.mTakePhoto.onActivityResult(requestCode, resultCode, data)
    }


    //    init DI
    private fun initComponent() {
        activityComponent = DaggerActivityComponent.builder()
            .appComponent((application as BaseApplication).getAppComponent())
            .acitivityModule(AcitivityModule(this))
            .lifecycleProviderModule(LifecycleProviderModule(this))
            .build()
    }

    protected abstract fun initView()

    override fun showLoading() = mLoadingDialog.showWithAnimation()

    override fun hideLoading() = mLoadingDialog.dismissWithAnimation()

    override fun showError(text: String) = Toasty.error(this, text, Toast.LENGTH_SHORT, true).show()

    override fun showInfo(text: String) {
        HintCode10700Dialog(this).setHintText(text).show()
    }

    protected fun showPickDialog() {
        SheetView.Builder()
                .setContext(this)
                .setDatas(arrayOf("拍照", "从手机相册中选择"))
                .setItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(sheetView: Any, position: Int) {
                        // Compression is set before every pick, with a size limit of 50 * 1024 =
                        // 51200 bytes and a pixel limit of 800. The false argument keeps the
                        // library from showing its own compress dialog.
                        mTakePhoto.onEnableCompress(CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create(), false)

                        when (position) {
                            0 -> {
                                // Position 0 is the first sheet entry, the camera. A new
                                // timestamped temp file is created on each tap, and its file Uri
                                // is where the capture is written. The gallery at position 1 needs
                                // no file.
                                createTempFile()
                                mTakePhoto.onPickFromCapture(Uri.fromFile(mTempFile))
                            }
                            1 -> mTakePhoto.onPickFromGallery()
                        }
                    }
                })
                .build().show()
    }

    /**
     * Only logs the original and compressed paths, writing empty strings when result or image is
     * null. Subclasses override this to actually use the image.
     */
    override fun takeSuccess(result: TResult?) {
        Log.d("TakePhoto", result?.image?.originalPath ?: "")
        Log.d("TakePhoto", result?.image?.compressPath ?: "")
    }

    override fun takeFail(result: TResult?, errorMsg: String?) {
        Log.e("takePhoto", errorMsg ?: "")
    }

    fun createTempFile() {

        FileUtil.createCustomPathDir()
        val fileName = "${DateUtils.timestamp()}.png"
        // With mounted external storage the file goes to SmartParking/CustomPath on that storage,
        // for example SmartParking/CustomPath/<timestamp>.png. Otherwise it falls back to the
        // app's private files directory under the same timestamped name.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {

            val path = "${Environment.getExternalStorageDirectory().absolutePath}/SmartParking/CustomPath"
            mTempFile = File(path, fileName)
        } else {
            mTempFile = File(filesDir, fileName)
        }
    }
}
