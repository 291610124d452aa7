/*
 * Shows vehicle details that arrive as an AddCarResp extra. The user can submit them for
 * certification or close the screen to upload again. On submit, the plate number is checked first,
 * and then every field goes to the presenter, with any null sent as an empty string. The presenter
 * replies through showMessage, which shows a timed tip and then closes the screen. It can also
 * reply through showCertificateInfo, which shows a failure alert whose single action depends on
 * the result status.
 */
package com.garsafen.carmanger.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.Validator
import com.garsafen.baselibrary.widgets.bottomsheet.OnItemClickListener
import com.garsafen.carmanger.R
import com.garsafen.carmanger.data.protocol.AddCarResp
import com.garsafen.carmanger.data.protocol.CertificateInfo
import com.garsafen.carmanger.injection.component.DaggerCarMangerComponent
import com.garsafen.carmanger.injection.module.CarMangerModule
import com.garsafen.carmanger.presenter.CertificateInfoPresenter
import com.garsafen.carmanger.presenter.view.CertificateInfoView
import com.garsafen.customdialog.alertview.AlertView
import com.garsafen.customdialog.tipview.TipAlertView
import com.garsafen.customdialog.tipview.callback.TipCallback
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_certificate_info.*
import org.jetbrains.anko.startActivity

class CertificateInfoActivity : BaseMvpActivity<CertificateInfoPresenter>(), View.OnClickListener,
        CertificateInfoView {
    override fun initView() {
        DaggerCarMangerComponent.builder()
                .activityComponent(activityComponent)
                .carMangerModule(CarMangerModule()).build().inject(this)
        presenter.view = this
    }

    private var carInfo: AddCarResp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_certificate_info)
        initViews()
    }

    private fun initViews() {
        // The header's right view closes the screen without submitting.
        mHeaderBar.rightView.onClick {
            finish()
        }

        mBtnCertificate.setClickListener(this)
        mReUpload.setClickListener(this)

        // If the extra is absent, carInfo stays null, the labels are left unfilled, and submit
        // passes a null plate to the validator.
        carInfo = intent.getParcelableExtra("KEY_CAR_INFO")
        carInfo?.run {
            mTvLicenseNum.text = plateNo
            mTvCarName.text = owner
            mTvCarJiaName.text = vin
            mEngineNo.text = engineNo
            mTvBrand.text = model
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The certify request is sent only when Validator.isPlateNo accepts the plate;
            // otherwise a warning toast is shown and nothing is sent.
            R.id.mBtnCertificate -> if (Validator.isPlateNo(carInfo?.plateNo)) {
                presenter.certify(carInfo?.userId ?: "", carInfo?.drivingLicenseImgPath ?: "", carInfo?.plateNo ?: "", carInfo?.vehicleType ?: "", carInfo?.owner ?: "", carInfo?.address ?: "", carInfo?.useCharacter ?: "", carInfo?.model ?: "", carInfo?.vin ?: "", carInfo?.engineNo ?: "", carInfo?.registerDate ?: "", carInfo?.issueDate ?: "")
            } else {
                Toasty.warning(this, "车牌号有问题，请重新验证", Toast.LENGTH_SHORT, true).show()
            }
            // Re-upload just finishes this activity, leaving the upload step to the screen beneath
            // it.
            R.id.mReUpload -> finish()
        }
    }

    override fun showMessage(result: String) {
        val tipAl = TipAlertView(this)
        tipAl.getTipDialog().setCallback(object : TipCallback {
            override fun getText(): String {
                return result
            }

            override fun getTextColor(): Int {
                return resources.getColor(R.color.common_black)
            }
        })

        // After the tip dismisses itself, the tip view is hidden and the activity finishes, so any
        // message reported this way ends the screen.
        tipAl.showThenDismiss(object : TipAlertView.OnDismiss {
            override fun onDismiss() {
                tipAl.hide()
                finish()
            }
        })
    }

    override fun showCertificateInfo(result: CertificateInfo) {
        // The only extra button is "确定" for status 0 and "申诉" for any other status. Position 0
        // refers to that button.
        val alertDialog = AlertView("认证失败", result.msg, "取消", arrayOf(if (result.status == 0) "确定" else "申诉"), null, this, AlertView.Style.Alert,
                object : OnItemClickListener {
                    override fun onItemClick(o: Any, position: Int) {
                        if (position == 0) {
                            when (result.status) {
                                // Status 0 just closes the screen. Status 1 opens
                                // CarAppealActivity and then finishes, so Back skips this screen.
                                // For any other status the button does nothing.
                                0 -> finish()
                                1 -> {
                                    startActivity<CarAppealActivity>()
                                    finish()
                                }
                            }
                        }
                    }
                })
        alertDialog.show()
    }
}
