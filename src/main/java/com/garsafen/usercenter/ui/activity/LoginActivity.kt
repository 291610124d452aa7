/*
 * Runs the SMS verification-code login screen. A click on the login button calls
 * presenter.checkLogin, the presenter answers through showCheckLogin, that calls presenter.login,
 * and the presenter answers through showLogin, which stores the session and closes the screen.
 * Each request sends the phone number with all spaces removed, so "123 4567" goes out as
 * "1234567". The presenter's responses come back through the LoginView callbacks, so
 * presenter.view must be set before any click reaches the presenter.
 */
package com.garsafen.usercenter.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaeger.library.StatusBarUtil
import com.garsafen.baselibrary.data.protocol.UserInfo
import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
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
import kotlinx.android.synthetic.main.activity_login.*
import org.jetbrains.anko.startActivity

@Route(path = ARouterPath.UserCenter.LoginActivity)
class LoginActivity : BaseMvpActivity<LoginPresenter>(),View.OnClickListener, LoginView {

    /**
     * Builds the Dagger component to inject the presenter, then registers this activity as the
     * presenter's view so its callbacks can reach it.
     */
    override fun initView() {
        DaggerUserComponent.builder().activityComponent(activityComponent).userModule(UserModule()).build().injectLoginActivity(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initViews()
    }
    private fun initViews() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.common_black))
        // The login button's enabled state is bound to both input fields through canSubmit, so it
        // enables only when the phone number and the code are both non-empty.
        mLoginBtn.bindEnabled(mEtUserName) { canSubmit() }
        mLoginBtn.bindEnabled(mEtVerifyCode) { canSubmit() }
        mHeaderBar.rightView setClickListener this
        mVerifyCodeBtn setClickListener this
        mLoginBtn setClickListener this
        mTvPwdLogin setClickListener this
    }
    override fun onClick(v: View) {
        when (v.id) {
            // The button sends no request when the phone field is empty or the space-stripped
            // number fails Validator.isMobile; each case shows its own warning and returns.
            R.id.mVerifyCodeBtn -> {
                if (mEtUserName.text.isNullOrEmpty()) {
                    Toasty.warning(this, "手机号不能为空", Toast.LENGTH_SHORT, true).show()
                    return
                }
                if (!Validator.isMobile(mEtUserName.text.toString().replace(" ", ""))) {
                    Toasty.warning(this, "手机号不合法", Toast.LENGTH_SHORT, true).show()
                    return
                }
                // The countdown starts before the request is sent, so it runs whatever the server
                // answers.
                mVerifyCodeBtn.startCountDown()
                presenter.sendVerifyCode(mEtUserName.text.toString().replace(" ", ""),2)
            }

            // Login is two-step: this only checks the account, and the actual login is sent from
            // showCheckLogin.
            R.id.mLoginBtn ->{
                presenter.checkLogin(mEtUserName.text.toString().replace(" ", ""))
            }
            R.id.mRightTv ->{
                startActivity<RegisterActivity>()
                finish()
            }
            R.id.mTvPwdLogin ->{
                startActivity<PasswordLoginActivity>()
                finish()
            }
        }
    }

    private fun canSubmit(): Boolean {
        return !mEtUserName.text.isNullOrEmpty() && !mEtVerifyCode.text.isNullOrEmpty()
    }

    override fun showVerifyCode(result: VerifyCodeResp) {
        // Only ifsuccess == -1 produces feedback, a rate-limit warning; any other value shows
        // nothing.
        if(result.ifsuccess==-1){
            return Toasty.warning(this, "当前操作过于频繁，请稍后再试!", Toast.LENGTH_SHORT,true).show()
        }
    }

    override fun showCheckLogin(checkLoginResp: CheckLoginResp) {
        // Passes an empty password and the entered code, plus the push registration id read from
        // app preferences under "key_registration_id".
        presenter.login(mEtUserName.text.toString().replace(" ", ""),"",mEtVerifyCode.text.toString(),AppPrefsUtils.getString("key_registration_id"))
    }

    override fun showLogin(loginResp: LoginResp) {
        // Saves the space-stripped phone number together with the login key, user id and the
        // no-password-pay flag from the response.
        UserPrefsUtils.saveUserInfo(UserInfo(mEtUserName.text.toString().replace(" ", ""),loginResp.loginkey,loginResp.userId,loginResp.nopasswordpay))
        finish()
    }
}
