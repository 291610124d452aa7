/*
 * Lets the user photograph or pick an image of a vehicle certificate, shows it and uploads it.
 * Clicking the upload button asks for the camera permission on Android 6.0 and later before
 * opening the pick dialog from BaseTakePhotoActivity. The base class returns the image through
 * takeSuccess, which sends the compressed file and the saved user id to the presenter. The
 * presenter is injected by Dagger in initView and given this activity as its view, so it can
 * answer through showAddCarResult or showMessage.
 */
package com.garsafen.carmanger.ui.activity

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.luck.picture.lib.permissions.RxPermissions
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ui.activity.BaseTakePhotoActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.carmanger.R
import com.garsafen.carmanger.data.protocol.AddCarResp
import com.garsafen.carmanger.injection.component.DaggerCarMangerComponent
import com.garsafen.carmanger.injection.module.CarMangerModule
import com.garsafen.carmanger.presenter.UploadCertificatePresenter
import com.garsafen.carmanger.presenter.view.UploadCertificateView
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_upload_certificate.*
import org.devio.takephoto.model.TResult
import org.jetbrains.anko.startActivity

class UploadCertificateActivity :BaseTakePhotoActivity<UploadCertificatePresenter>(), UploadCertificateView{

    /**
     * Lazy, so RxPermissions is created on the first click, after the activity exists.
     */
    private val rxPermissions by lazy {
        RxPermissions(this)
    }

    private var compressPath: String?=null
    override fun initView() {
        DaggerCarMangerComponent.builder().activityComponent(activityComponent).carMangerModule(CarMangerModule()).build().inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_certificate)
        btnUploadCertificate.onClick {
            // Runtime permission prompts exist only from Android M; older versions get the
            // permission at install time, so the else branch opens the picker directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe({ granted ->
                            if (!granted) {
                                //未授权成功
                                showPermissionDialog()
                            } else {
                                showPickDialog()
                            }
                        })
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                showPickDialog()
            }
        }
    }

    override fun takeSuccess(result: TResult?) {
        Log.e("获取照片路径",result?.image?.originalPath ?: "")
        // The compressed copy is both shown and uploaded; only the original path is logged.
        compressPath=result!!.image.compressPath
        mIvPhoto.setImageBitmap(BitmapFactory.decodeFile(result.image.compressPath))
        // The user id is read from shared preferences under "key_sp_user_id".
        presenter.uploadCertificate(AppPrefsUtils.getString("key_sp_user_id"),compressPath!!)
    }

    /**
     * 上传行驶证成功
     * @param addCarResp AddCarResp
     */
    override fun showAddCarResult(addCarResp: AddCarResp) {
        // A null or empty plate number means recognition failed, so the user stays here and can
        // upload a clearer image.
        if (addCarResp.plateNo==null || addCarResp.plateNo.isEmpty()){//如果返回车牌号为空
            Toasty.error(this,"识别车牌号错误，请上传清晰的图片", Toast.LENGTH_SHORT,true).show()
        }else{//执行相关跳转
            // The whole response goes to the next screen under "KEY_CAR_INFO". finish() removes
            // this screen from the back stack.
            startActivity<CertificateInfoActivity>("KEY_CAR_INFO" to addCarResp)
            finish()
        }
    }

    /**
     * 显示错误消息
     * @param result String
     */
    override fun showMessage(result: String) {
        ToastUitls.showWarningToast(this,result)
    }
}
