/*
 * Reset-password screen that collects the phone, verify code and new password. It enables the
 * reset button only while the form is complete and the agreement is accepted, and sends requests
 * to ForgetPwdPresenter. initView injects the presenter through the Dagger component and sets
 * itself as its view. A successful reset clears the stored user and opens password login.
 */
package com.garsafen.usercenter.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.garsafen.baselibrary.common.AppManager
import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.baselibrary.utils.UserPrefsUtils
import com.garsafen.baselibrary.utils.Validator
import com.garsafen.customdialog.protocolview.ProtocolView
import com.garsafen.customdialog.protocolview.callback.ProtocolCallback
import com.garsafen.usercenter.R
import com.garsafen.usercenter.data.protocol.VerifyCodeResp
import com.garsafen.usercenter.injection.component.DaggerUserComponent
import com.garsafen.usercenter.injection.module.UserModule
import com.garsafen.usercenter.presenter.ForgetPwdPresenter
import com.garsafen.usercenter.presenter.view.ForgetPwdView
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_forget_pwd.*
import org.jetbrains.anko.startActivity

/**
 * 忘记密码/重置密码
 */
class ForgetPwdActivity : BaseMvpActivity<ForgetPwdPresenter>(), View.OnClickListener, ForgetPwdView
{
    override fun initView()
    {
        DaggerUserComponent.
                builder()
                .userModule(UserModule())
                .activityComponent(activityComponent)
                .build()
                .injectForgetPwdActivity(this)

        presenter.view = this

    }

    private lateinit var protocolView: ProtocolView

    private var protocolChecked = true

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_pwd)
        // Must run after setContentView, since the synthetic view references need the inflated
        // layout.
        initComponent()

    }

    private fun initComponent()
    {
        mIvProtocol.isSelected = protocolChecked
        mHeaderBar.setTitleText("重置密码")
        protocolView = ProtocolView(this)
        protocolView.setProtocolCallback(object : ProtocolCallback
        {
            override fun getText(): String = resources.getString(R.string.useragreement)

            // The dialog's answer replaces the checkbox state. The button is recomputed by hand
            // because only the three text fields are bound through bindEnabled.
            override fun onAgreeResult(result: Boolean)
            {
                protocolChecked = result
                mIvProtocol.isSelected = protocolChecked
                mRestBtn.isEnabled = isFormFilled
                protocolView.dismiss()
            }

        })

        // Binds the button's enabled state to each field using isFormFilled.
        mRestBtn.bindEnabled(mEtUserName) { isFormFilled }
        mRestBtn.bindEnabled(mEtVerifyCode) { isFormFilled }
        mRestBtn.bindEnabled(mEtNewPwd) { isFormFilled }

        mIvProtocol.setClickListener(this)
        mVerifyCodeBtn.setClickListener(this)
        mRestBtn.setClickListener(this)
        mTvProtocol.setClickListener(this)


    }

    // True only when all three fields are non-empty, the agreement is checked and the trimmed
    // password has at least 8 characters; "abc1234 " trims to 7 and keeps the button disabled.
    private val isFormFilled: Boolean
        get()
        {
            val mobileValid = !(mEtUserName.text?.isEmpty() ?: true)
            val verifyValid = !(mEtVerifyCode.text?.isEmpty() ?: true)
            val passwordValid = !(mEtNewPwd.text?.isEmpty() ?: true) && protocolChecked && mEtNewPwd.text.toString().trim().length >= 8
            return mobileValid && verifyValid && passwordValid
        }

    override fun onClick(v: View)
    {
        when (v.id)
        {
            R.id.mVerifyCodeBtn ->
            {
                //发送验证码
                if (mEtUserName.text?.isEmpty() ?: true)
                {
                    Toasty.warning(this, "手机号不能为空", Toast.LENGTH_SHORT, true).show()
                    return
                }
                // Spaces are removed before validating and before sending, so "12 34" is checked
                // and sent as "1234".
                if (!Validator.isMobile(mEtUserName.text.toString().replace(" ", "")))
                {
                    Toasty.warning(this, "手机号不合法", Toast.LENGTH_SHORT, true).show()
                    return
                }
                // The countdown starts before the request and runs even if the presenter returns
                // early for lack of network.
                mVerifyCodeBtn.startCountDown()
                presenter.sendVerifyCode(mEtUserName.text.toString().replace(" ", ""), 3)

            }
            // The button can be enabled by length alone; validatePassword adds the format check
            // before the presenter is called.
            R.id.mRestBtn -> if (validatePassword())
            {
                presenter.resetPassword(
                        mEtUserName.text.toString().replace(" ", ""),
                        mEtNewPwd.text.toString(),
                        mEtVerifyCode.text.toString()
                )
            }
            R.id.mIvProtocol ->
            {
                // Toggling here must also refresh the button, since this state is not tied to a
                // text field.
                protocolChecked = !protocolChecked
                mIvProtocol.isSelected = protocolChecked
                mRestBtn.isEnabled = isFormFilled
            }
            R.id.mTvProtocol -> protocolView.show()
        }
    }

    private fun validatePassword(): Boolean
    {
        // Length is checked first so a short password gets its own message instead of the general
        // format one.
        if (mEtNewPwd.text.toString().trim().length < 8)
        {
            ToastUitls.showErrorToast(this, "输入的密码过短")
            return false
        }
        if (!Validator.isPasswordValid(mEtNewPwd.text.toString().trim()))
        {
            ToastUitls.showErrorToast(this, "密码8~12位，字母加数字")
            return false
        }
        return true

    }

    override fun showVerifyCodeResult(result: VerifyCodeResp)
    {

        // Only ifsuccess equal to -1 gives feedback; any other value shows nothing here.
        if (result.ifsuccess == -1)
        {
            Toasty.warning(this, "当前操作过于频繁，请稍后再试!", Toast.LENGTH_SHORT, true).show()
        }
    }

    override fun showResetSuccess(result: String)
    {
        Toasty.success(this, result, Toast.LENGTH_SHORT, true).show()
        //清除用户信息
        UserPrefsUtils.saveUserInfo(null)
        AppPrefsUtils.saveString("key_sp_user_image", "")
        AppManager.instance.finishActivitiesUntilName("MainActivity")
        startActivity<PasswordLoginActivity>()
    }
}
