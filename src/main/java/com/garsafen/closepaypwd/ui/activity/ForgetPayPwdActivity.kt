/*
 * Resets the pay password after phone verification. The screen shows the stored mobile number
 * masked, takes a new password twice, and sends the mobile number, the trimmed code, the new
 * password and the user id to the presenter. The first widget's completion callback fills
 * firstPwd, and the confirm widget's callback fills secondPwd. The verify-code button starts its
 * countdown and requests a code. The presenter reports back through showVerifyCodeResult, which
 * warns when requests are too frequent, and through showSuccessMessage, which shows a toast and
 * asks AppManager to finish the activities above OpenUpPayActivity.
 */
package com.garsafen.closepaypwd.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.garsafen.baselibrary.common.AppManager
import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.baselibrary.widgets.PayPsdInputView
import com.garsafen.closepaypwd.R
import com.garsafen.closepaypwd.injection.component.DaggerClosePayPwdComponent
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule
import com.garsafen.closepaypwd.presenter.ForgetPayPwdPresenter
import com.garsafen.closepaypwd.presenter.view.ForgetPayPwdView
import com.garsafen.usercenter.data.protocol.VerifyCodeResp
import com.garsafen.usercenter.injection.module.UserModule
import kotlinx.android.synthetic.main.activity_forget_pay_pwd.*

/**
 * 忘记支付密码
 */
class ForgetPayPwdActivity : BaseMvpActivity<ForgetPayPwdPresenter>(), View.OnClickListener,
    ForgetPayPwdView {


    // Each of these is filled only by its widget's onInputComplete callback, and onClick compares
    // the two.
    private var firstPwd = ""
    private var secondPwd = ""
    private var passwordsMatch = false


    override fun initView() {
        DaggerClosePayPwdComponent
            .builder()
            .activityComponent(activityComponent)
            .closePayPwdModule(ClosePayPwdModule())
            .userModule(UserModule())
            .build()
            .inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_pay_pwd)

        initComponent()
    }

    @SuppressLint("SetTextI18n")
    private fun initComponent() {
        // Masks characters 3 to 6 with four asterisks, so "12345678901" shows as "123****8901".
        // The stored string must have at least seven characters, or substring and subSequence
        // throw.
        val mobilePhone = AppPrefsUtils.getString("sp_user_mobile")
        val payMobile = StringBuilder()
            .append(mobilePhone.substring(0, 3))
            .append("****")
            .append(mobilePhone.subSequence(7, mobilePhone.length))
            .toString()
        mTvPayMobile.text = "请验证手机号$payMobile"

        mEtPPIvText.setComparePassword(object : PayPsdInputView.onPasswordListener {
            override fun onInputComplete(psdStr: String?) {
                firstPwd = psdStr!!
            }

            override fun onPasswordMatched(psdStr: String?) {
            }

            override fun onPasswordMismatch(oldPsdStr: String?, newPsdStr: String?) {
            }
        })
        mEtConfirmPPIvText.setComparePasswordWithListener(firstPwd,
            object : PayPsdInputView.onPasswordListener {
                override fun onPasswordMatched(psdStr: String?) {
                    passwordsMatch = true
                }

                override fun onInputComplete(psdStr: String?) {
                    secondPwd = psdStr!!

                }

                override fun onPasswordMismatch(oldPsdStr: String?, newPsdStr: String?) {
                    passwordsMatch = false
                }

            })
        // All three bindings use the same predicate, so the complete button depends only on a
        // non-empty verification code, whatever the password fields hold.
        mBtnComplete.bindEnabled(mVerificationCode) { hasVerificationCode() }
        mBtnComplete.bindEnabled(mEtPPIvText) { hasVerificationCode() }
        mBtnComplete.bindEnabled(mEtConfirmPPIvText) { hasVerificationCode() }

        mVerifyCodeBtn.setClickListener(this)
        mBtnComplete.setClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mVerifyCodeBtn -> {
                // The countdown starts before the request is sent and does not depend on its
                // result.
                mVerifyCodeBtn.startCountDown()
                // Passes 4 as the second argument. The reply arrives in showVerifyCodeResult.
                presenter.requestVerifyCode(AppPrefsUtils.getString("sp_user_mobile"), 4)
            }
            R.id.mBtnComplete -> {
                // Both password entries must be set and equal before a reset is sent. The
                // verification code is trimmed of surrounding whitespace first.
                if (firstPwd.isEmpty()) {
                    ToastUitls.showErrorToast(this, "请输入支付密码")
                } else if (secondPwd != firstPwd) {
                    ToastUitls.showErrorToast(this, "两次设置支付密码不相同")
                } else {
                    // Sends the full stored number, not the masked text shown on screen.
                    val mobilePhone = AppPrefsUtils.getString("sp_user_mobile")
                    val checkCode = mVerificationCode.text.toString()
                    presenter.resetPayPassword(
                        mobilePhone, checkCode.trim(), secondPwd, AppPrefsUtils.getString(
                            "key_sp_user_id"
                        )
                    )
                }

            }
        }
    }

    private fun hasVerificationCode(): Boolean {
        // Whitespace-only text counts as present here, and it is trimmed only when the reset is
        // sent.
        return !mVerificationCode.text.isNullOrEmpty()
    }

    override fun showVerifyCodeResult(result: VerifyCodeResp) {
        // Only -1 produces feedback here. Any other value shows nothing.
        if (result.ifsuccess == -1) {
            ToastUitls.showErrorToast(this, "当前操作过于频繁，请稍后再试!")
        }
    }

    override fun showSuccessMessage(result: String) {
        // The presenter supplies the message text, and the activities above OpenUpPayActivity are
        // closed after the toast.
        ToastUitls.showSuccessToast(this, result)
        AppManager.instance.finishActivitiesAbove(OpenUpPayActivity())
    }


}
