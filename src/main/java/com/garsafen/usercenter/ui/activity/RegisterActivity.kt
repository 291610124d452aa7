/*
 * Registration screen that collects a phone number, a verification code and a password, and gates
 * submission on an agreement flag. Text-field watchers, the agreement icon and the agreement
 * dialog's callback all recompute the register button's enabled state from one shared predicate
 * and the shared protocolChecked flag. The code button checks the phone number, then starts a
 * countdown and asks the presenter for a code. The register button checks the password, then hands
 * the fields to the presenter. Presenter results come back through showVerifyCode and showMessage.
 */
package com.garsafen.usercenter.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.baselibrary.utils.Validator
import com.garsafen.customdialog.protocolview.ProtocolView
import com.garsafen.customdialog.protocolview.callback.ProtocolCallback
import com.garsafen.usercenter.R
import com.garsafen.usercenter.data.protocol.VerifyCodeResp
import com.garsafen.usercenter.injection.component.DaggerUserComponent
import com.garsafen.usercenter.injection.module.UserModule
import com.garsafen.usercenter.ui.presenter.RegisterPresenter
import com.garsafen.usercenter.ui.presenter.view.RegisterView
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_register.*

class RegisterActivity : BaseMvpActivity<RegisterPresenter>(), View.OnClickListener, RegisterView {

    // Starts as true, so the icon begins selected and only the three fields block submission; both
    // the icon toggle and the dialog callback write it.
    private var protocolChecked = true
    private lateinit var protocolView: ProtocolView

    override fun initView() {
        // presenter is only set by this injection, so setView must come after build().
        DaggerUserComponent.builder().userModule(UserModule()).activityComponent(activityComponent).build()
            .injectRegisterActivity(this)
        presenter.view = this
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initComponent, because the synthetic view references
        // resolve against it.
        setContentView(R.layout.activity_register)
        initComponent()
    }

    private fun initComponent() {
        mIvProtocol.isSelected = protocolChecked
        protocolView = ProtocolView(this)

        protocolView.setProtocolCallback(object : ProtocolCallback {
            override fun getText(): String {
                return resources.getString(R.string.useragreement)
            }

            // The dialog result overwrites the flag rather than toggling it, so declining clears
            // it and disables the button even when every field is filled.
            override fun onAgreeResult(agreed: Boolean) {
                protocolChecked = agreed
                mIvProtocol.isSelected = protocolChecked
                mRegisterBtn.isEnabled = isSubmitEnabled()
                protocolView.dismiss()
            }
        })

        // Each of the three watchers re-evaluates the whole predicate, so a change in any one
        // field can enable or disable the button.
        mRegisterBtn.bindEnabled(mEtUserName) { isSubmitEnabled() }
        mRegisterBtn.bindEnabled(mEtVerifyCode) { isSubmitEnabled() }
        mRegisterBtn.bindEnabled(mEtNewPwd) { isSubmitEnabled() }

        mIvProtocol.setClickListener(this)
        mVerifyCodeBtn.setClickListener(this)
        mRegisterBtn.setClickListener(this)
        mTvProtocol.setClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.mVerifyCodeBtn -> {
                if (mEtUserName.text.isNullOrEmpty()) {
                    Toasty.warning(this, "手机号不能为空", Toast.LENGTH_SHORT, true).show()
                } else {
                    // Spaces are stripped both here and when sending, so a number typed with
                    // spacing is validated and sent as a single digit run.
                    if (!Validator.isMobile(mEtUserName.text.toString().replace(" ", ""))) {
                        Toasty.warning(this, "手机号不合法", Toast.LENGTH_SHORT, true).show()
                    } else {
                        // The countdown starts before the request is made, so it runs whatever the
                        // presenter's outcome.
                        mVerifyCodeBtn.startCountDown()
                        presenter.sendVerifyCode(mEtUserName.text.toString().replace(" ", ""))
                    }
                }
            }

            R.id.mIvProtocol -> {
                protocolChecked = !protocolChecked
                mIvProtocol.isSelected = protocolChecked
                mRegisterBtn.isEnabled = isSubmitEnabled()
            }

            R.id.mRegisterBtn -> {
                if (isPasswordValid()) {
                    // The username loses its spaces, but the password is sent untrimmed even
                    // though validation used its trimmed form.
                    presenter.register(
                        mEtUserName.text.toString().replace(" ", ""),
                        mEtNewPwd.text.toString(),
                        mEtVerifyCode.text.toString()
                    )
                }
            }

            R.id.mTvProtocol -> protocolView.show()


        }
    }


    private fun isPasswordValid(): Boolean {
        // Length is measured after trimming, so a password of only spaces counts as zero long and
        // fails here.
        if (mEtNewPwd.text.toString().trim().length < 8) {
            ToastUitls.showErrorToast(this@RegisterActivity, "输入的密码过短")
            return false
        }

        if (!Validator.isPasswordValid(mEtNewPwd.text.toString().trim())) {
            ToastUitls.showErrorToast(this@RegisterActivity, "密码8~12位，字母加数字")
            return false
        }
        return true
    }

    private fun isSubmitEnabled(): Boolean {
        // For example, filled fields with the password "abc12345" (8 characters) and
        // protocolChecked true give true. Clearing the agreement flag gives false.
        return !mEtUserName.text.isNullOrEmpty() && !mEtVerifyCode.text.isNullOrEmpty()
                && !mEtNewPwd.text.isNullOrEmpty() && protocolChecked
                && mEtNewPwd.text.toString().trim().length >= 8
    }


    override fun showVerifyCode(verifyCode: VerifyCodeResp) {
        // Only -1 produces feedback; any other value leaves the screen silent.
        if (verifyCode.ifsuccess == -1) {
            Toasty.warning(this, "当前操作过于频繁，请稍后再试!").show()
        }
    }


    override fun showMessage(result: String) {
        Toasty.success(this, result, Toast.LENGTH_SHORT, true).show()
        // Success closes the screen after the message is shown.
        finish()
    }

}
