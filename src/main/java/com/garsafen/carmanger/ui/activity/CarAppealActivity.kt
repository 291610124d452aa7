/*
 * Collects three photos (ID card front, ID card back, vehicle licence), a plate number and an
 * appeal reason, then submits them through the presenter. Tapping an image first passes the camera
 * permission check on API 23+, then records the slot in pendingImageIndex and opens the picker.
 * takeSuccess previews the compressed file and uploads it, and showImageUploaded writes the
 * returned string into imageUrls at whatever slot pendingImageIndex holds when the callback
 * arrives. Submitting validates all slots and both fields, sends the stored strings plus the user
 * id from preferences, and showAppealSubmitted resets the form and shows a dialog.
 */
package com.garsafen.carmanger.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseTakePhotoActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.baselibrary.widgets.DefaultTextWatcher
import com.garsafen.carmanger.R
import com.garsafen.carmanger.injection.component.DaggerCarMangerComponent
import com.garsafen.carmanger.injection.module.CarMangerModule
import com.garsafen.carmanger.presenter.CarAppealPresenter
import com.garsafen.carmanger.presenter.view.CarAppealView
import com.garsafen.customdialog.carappealview.CarAppealDialog

import es.dmoral.toasty.Toasty

import kotlinx.android.synthetic.main.activity_car_appeal.*

import org.devio.takephoto.model.TResult
import org.jetbrains.anko.startActivity

class CarAppealActivity : BaseTakePhotoActivity<CarAppealPresenter>(), View.OnClickListener, View.OnTouchListener, CarAppealView {

    /**
     * -1 until an image button is tapped; then 0, 1 or 2 selects the imageUrls slot. It is read
     * again when the upload result comes back, not captured when the upload starts.
     */
    private var pendingImageIndex = -1
    private val rxPermissions by lazy {
        com.tbruyelle.rxpermissions2.RxPermissions(this)
    }

    //用于存储照片
    private val imageUrls = arrayListOf<String>().apply {
        // An empty string marks a slot with no uploaded image; validateForm rejects any empty
        // slot. The order is front, back, licence, matching validationErrorMessages.
        add("")
        add("")
        add("")
    }

    // 定义操作失败时对应的错误信息数组（与 imageUrls 下标对应）
    private val validationErrorMessages = arrayOf(
            "操作失败，请重新选择身份证正面照",
            "操作失败，请重新选择身份证反面照",
            "操作失败，请重新选择车辆行驶证照"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_appeal)
        initViews()
    }

    /**
     * Injects the presenter, then sets presenter.view so that showImageUploaded and
     * showAppealSubmitted are delivered to this activity.
     */
    override fun initView() {
        DaggerCarMangerComponent.builder()
                .activityComponent(activityComponent)
                .carMangerModule(CarMangerModule())
                .build().inject(this)
        presenter.view = this

    }


    private fun initViews() {
        //申诉历史
        mHeaderBar.rightView.onClick {
            startActivity<CarAppealHistoryActivity>()
        }
        //申述理由输入长度控制
        mEtAppealReason.addTextChangedListener(object : DefaultTextWatcher() {
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // At 501 characters a warning toast shows and the counter is not updated, so it
                // keeps its last value, e.g. "500/500". The `!!` throws if s is null.
                when (s?.length!! > 500) {
                    true -> {
                        Toasty.warning(this@CarAppealActivity, "字体超过了字数限制", Toast.LENGTH_SHORT, true).show()
                    }
                    else -> {
                        mTvInputNum.text = "${s?.length}/500"
                    }
                }
            }
        })

        mEtAppealReason.setOnTouchListener(this)
        // Bound to both fields so that editing either one re-evaluates hasCarNumAndReason; the
        // button is enabled only while both are non-empty.
        mBtnSubmit.bindEnabled(mEtCarNum) { hasCarNumAndReason() }
        mBtnSubmit.bindEnabled(mEtAppealReason) { hasCarNumAndReason() }

        mBtnSubmit.setClickListener(this)
        mIvFaceCarAdd.setClickListener(this)
        mIvBackCarAdd.setClickListener(this)
        mIvCarAdd.setClickListener(this)

    }

    override fun onClick(v: View) {

        // On API 23+ every click, including submit, first requests CAMERA. A denial only shows the
        // permission dialog, and the click is otherwise dropped.
        when (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            true -> {
                rxPermissions.request(Manifest.permission.CAMERA).subscribe { granted ->
                    when (granted) {
                        false -> {
                            showPermissionDialog()
                        }
                        else -> {
                            when (v.id) {
                                R.id.mBtnSubmit -> {
                                    if (validateForm()) {
                                        presenter.submitAppeal(
                                                imageUrls[0],
                                                imageUrls[1],
                                                imageUrls[2],
                                                mEtCarNum.text.toString().trim(),
                                                mEtAppealReason.text.toString().trim(),
                                                AppPrefsUtils.getString("key_sp_user_id")
                                        )
                                    }
                                }
                                R.id.mIvFaceCarAdd -> {
                                    pendingImageIndex = 0
                                    showPickDialog()
                                }
                                R.id.mIvBackCarAdd -> {
                                    pendingImageIndex = 1
                                    showPickDialog()
                                }
                                R.id.mIvCarAdd -> {
                                    pendingImageIndex = 2
                                    showPickDialog()
                                }
                            }
                        }
                    }
                }
            }
            false -> {
                // Below API 23 the permission is granted at install time, so the same dispatch
                // runs directly without a request.
                when (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    true -> {
                        when (v.id) {
                            R.id.mBtnSubmit -> {
                                if (validateForm()) {
                                    presenter.submitAppeal(
                                            imageUrls[0],
                                            imageUrls[1],
                                            imageUrls[2],
                                            mEtCarNum.text.toString().trim(),
                                            mEtAppealReason.text.toString().trim(),
                                            AppPrefsUtils.getString("key_sp_user_id")
                                    )
                                }
                            }
                            R.id.mIvFaceCarAdd -> {
                                pendingImageIndex = 0
                                showPickDialog()
                            }
                            R.id.mIvBackCarAdd -> {
                                pendingImageIndex = 1
                                showPickDialog()
                            }
                            R.id.mIvCarAdd -> {
                                pendingImageIndex = 2
                                showPickDialog()
                            }
                        }
                    }
                    false -> {}
                }
            }
        }
    }


    // 表单校验
    private fun validateForm(): Boolean {
        // Returns at the first empty slot, so only one toast appears; e.g. with the front uploaded
        // and the back missing, only the back-photo message shows.
        imageUrls.forEachIndexed { index, imagePath ->
            if (imagePath.isEmpty()) {
                ToastUitls.showErrorToast(this@CarAppealActivity, validationErrorMessages[index])
                return false
            }
        }
        // isNullOrBlank also rejects whitespace-only input such as "  ". The submit button still
        // enables for it, because hasCarNumAndReason only checks isNullOrEmpty.
        if (mEtCarNum.text.isNullOrBlank() || mEtCarNum.text.isEmpty()) {
            ToastUitls.showErrorToast(this@CarAppealActivity, "上传的车牌号不能为空")
            return false
        }
        if (mEtAppealReason.text.isNullOrBlank() || mEtAppealReason.text.isEmpty()) {
            ToastUitls.showErrorToast(this@CarAppealActivity, "申诉理由不能为空")
            return false
        }
        return true
    }


    /**
     * Shows the compressed file in the preview for the selected slot, then uploads that same path.
     * The `!!` throws if result, its image or compressPath is null.
     */
    override fun takeSuccess(result: TResult?) {
        super.takeSuccess(result)
        Log.e("照片路径", result?.image?.originalPath ?: "")
        // With pendingImageIndex at any other value no preview is set, but the upload below still
        // runs.
        when (pendingImageIndex) {
            0 -> {
                //身份证正面照
                mIvFaceCarAdd.setImageBitmap(BitmapFactory.decodeFile(result?.image?.compressPath))
            }
            1 -> {
                //身份证反面照
                mIvBackCarAdd.setImageBitmap(BitmapFactory.decodeFile(result?.image?.compressPath))

            }
            2 -> {
                //车辆行驶证
                mIvCarAdd.setImageBitmap(BitmapFactory.decodeFile(result?.image?.compressPath))
            }
        }
        presenter.uploadAppealImage(result?.image?.compressPath!!)
    }

    override fun showImageUploaded(result: String) {
        Log.e("TAG","上传图片返回结果result: $result")
        // This string, not the local file path, is what submitAppeal later sends for the slot.
        imageUrls[pendingImageIndex] = result
    }

    override fun showAppealSubmitted(result: String) {
        // Clearing both text fields also disables the submit button through bindEnabled.
        mIvFaceCarAdd.setImageBitmap(null)
        mIvBackCarAdd.setImageBitmap(null)
        mIvCarAdd.setImageBitmap(null)
        mEtCarNum.setText("")
        mEtAppealReason.setText("")
        CarAppealDialog(this).show()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only the reason field is handled; its parent is kept from stealing the gesture while the
        // text can scroll, and it gets interception back on ACTION_UP.
        if (v.id == R.id.mEtAppealReason) {
            if (isTextScrollable(mEtAppealReason)) {
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Returning false leaves normal EditText handling (cursor, selection, scrolling) in place.
        return false
    }

    private fun isTextScrollable(textView: EditText): Boolean {
        val scrollY = textView.scrollY
        // Text layout height minus the visible content height. Example: layout 800, view 400,
        // paddings 20 and 20 gives 800 − 360 = 440, so the text can scroll through 0..439.
        val scrollHeight = textView.layout.height - (textView.height - textView.compoundPaddingTop - textView.compoundPaddingBottom)
        // When the text fits, scrollHeight is zero or negative. With scrollY at 0 both checks then
        // fail, e.g. 0 < −41 is false for scrollHeight −40, so the field is not treated as
        // scrollable.
        return scrollHeight != 0 && (scrollY > 0 || scrollY < scrollHeight - 1)
    }

    /**
     * Drives only the enabled state of the submit button; the stricter blank and image checks live
     * in validateForm.
     */
    private fun hasCarNumAndReason(): Boolean {
        return !mEtCarNum.text.isNullOrEmpty() && !mEtAppealReason.text.isNullOrEmpty()
    }

}
