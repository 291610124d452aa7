/*
 * Runs the password login screen, an alternative to the SMS-code login that shares the same
 * LoginPresenter and LoginView callbacks. A click on login is checked locally by isPasswordValid,
 * then goes through presenter.checkLogin to showCheckLogin, which calls presenter.login with the
 * password and an empty code. On success, showLogin stores the user and unwinds the activity stack
 * to MainActivity rather than closing just this screen.
 */
package com.garsafen.usercenter.ui.activity

import android.os.Bundle
import android.view.View
import com.garsafen.baselibrary.common.AppManager
import com.garsafen.baselibrary.data.protocol.UserInfo
import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.baselibrary.utils.UserPrefsUtils
import com.garsafen.baselibrary.utils.Validator
import com.garsafen.usercenter.R
import com.garsafen.usercenter.data.protocol.CheckLoginResp
import com.garsafen.usercenter.data.protocol.LoginResp
import com.garsafen.usercenter.data.protocol.VerifyCodeResp
import com.garsafen.usercenter.injection.component.DaggerUserComponent
import com.garsafen.usercenter.injection.module.UserModule
import com.garsafen.usercenter.ui.presenter.LoginPresenter
import com.garsafen.usercenter.ui.presenter.view.LoginView
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_password_login.*
import org.jetbrains.anko.startActivity

class PasswordLoginActivity : BaseMvpActivity<LoginPresenter>(),View.OnClickListener, LoginView {
    override fun initView() {
        DaggerUserComponent.builder().activityComponent(activityComponent).userModule(UserModule()).build().injectPasswordLoginActivity(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_login)
        initViews()
    }

    private fun initViews() {
        // Both fields drive the button through canSubmit, so it stays disabled until a password of
        // at least 8 trimmed characters is entered.
        mLoginBtn.bindEnabled(mEtUserName) { canSubmit() }
        mLoginBtn.bindEnabled(mEtPwd) { canSubmit() }
        mHeaderBar.rightView setClickListener this
        mTvFastLogin setClickListener this
        mTvForgetPwd setClickListener this
        mLoginBtn setClickListener this
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mTvFastLogin -> {
                // Switching to code login finishes this screen, while the forgot-password and
                // register branches below leave it on the back stack.
                startActivity<LoginActivity>()
                finish()
            }

            R.id.mTvForgetPwd ->{
                startActivity<ForgetPwdActivity>()
            }
                R.id.mLoginBtn->{
                if (isPasswordValid()) {
                    presenter.checkLogin(mEtUserName.text.toString().replace(" ", ""))
                }
            }

            R.id.mRightTv ->{
                startActivity<RegisterActivity>()
            }
        }

    }

    /**
     * Checks run in order and only the first failure is toasted: a trimmed length under 8, then
     * Validator.isPasswordValid. For example, "abc 1234" trims to 8 characters, so the validator
     * decides.
     */
    private fun isPasswordValid(): Boolean {
        when {
            mEtPwd.text.toString().trim().count() < 8 -> ToastUitls.showErrorToast(this,"输入的密码过短")
            !Validator.isPasswordValid(mEtPwd.text.toString().trim()) -> ToastUitls.showErrorToast(this,"密码8~12位，字母加数字")
            else -> return  true
        }
        return false
    }

    private fun canSubmit(): Boolean {
        return !mEtUserName.text.isNullOrEmpty() && !mEtPwd.text.isNullOrEmpty() && mEtPwd.text.toString().trim().count() >=8
    }

    override fun showVerifyCode(result: VerifyCodeResp) {
        if(result.ifsuccess==-1){
            return Toasty.warning(this, "当前操作过于频繁，请稍后再试!").show()
        }
    }

    override fun showCheckLogin(checkLoginResp: CheckLoginResp) {
        // Sends the password untrimmed even though validation used the trimmed text, with an empty
        // verification code.
        presenter.login(mEtUserName.text.toString().replace(" ", ""),mEtPwd.text.toString(),"",AppPrefsUtils.getString("key_registration_id"))
    }

    override fun showLogin(loginResp: LoginResp) {
        UserPrefsUtils.saveUserInfo(UserInfo(mEtUserName.text.toString().replace(" ", ""),loginResp.loginkey,loginResp.userId,loginResp.nopasswordpay))
        // Closes activities down to the one named "MainActivity" instead of calling finish(), so
        // screens opened from here are also dropped.
        AppManager.instance.finishActivitiesUntilName("MainActivity")
    }
}
