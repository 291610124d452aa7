/*
 * First step of changing the pay password: the user enters the current password, the presenter
 * checks it, and a match opens SetPayPwdActivity in change mode. The widget's completion callback
 * stores the entry in mResult and enables the next button. The next button sends mResult with the
 * stored user id to matchPayPassword. The reply arrives in showMatchPwdResult. The forgot-password
 * link opens ForgetPayPwdActivity instead.
 */
package com.garsafen.closepaypwd.ui.activity

import android.os.Bundle
import android.view.View
import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.baselibrary.widgets.PayPsdInputView
import com.garsafen.closepaypwd.R
import com.garsafen.closepaypwd.data.protocol.PayPasswordResp
import com.garsafen.closepaypwd.injection.component.DaggerClosePayPwdComponent
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule
import com.garsafen.closepaypwd.presenter.ModifyPayPwdPresenter
import com.garsafen.closepaypwd.presenter.view.ModifyPayPwdView
import kotlinx.android.synthetic.main.activity_modify_pay_pwd.*
import org.jetbrains.anko.startActivity

/**
 * 修改支付密码
 */
class ModifyPayPwdActivity : BaseMvpActivity<ModifyPayPwdPresenter>(), View.OnClickListener,
    ModifyPayPwdView {
    /**
     * Assigned only in onInputComplete. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mResult: String

    override fun initView() {
        DaggerClosePayPwdComponent
            .builder()
            .activityComponent(activityComponent)
            .closePayPwdModule(ClosePayPwdModule())
            .build()
            .inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_pay_pwd)
        initComponent()
    }

    private fun initComponent() {
        // The next button is enabled only while isPasswordValid holds for the field.
        mBtnNext.bindEnabled(mEtPPIvText) { isPasswordValid() }
        mEtPPIvText.setComparePassword(object : PayPsdInputView.onPasswordListener {
            override fun onInputComplete(psdStr: String?) {
                mResult = psdStr!!
                // Enables next directly once the widget reports the input as complete.
                mBtnNext.isEnabled = true
            }

            override fun onPasswordMatched(psdStr: String?) {

            }

            override fun onPasswordMismatch(oldPsdStr: String?, newPsdStr: String?) {
            }
        })
        mTvForgetPwd.setClickListener(this)
        mBtnNext.setClickListener(this)
    }

    private fun isPasswordValid(): Boolean {
        // Needs at least six characters, so "12345" keeps the button disabled and "123456" enables
        // it.
        return !(mEtPPIvText.text.isNullOrEmpty() || mEtPPIvText.text.toString().length < 6)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mTvForgetPwd -> {
                startActivity<ForgetPayPwdActivity>()
            }
            R.id.mBtnNext -> {
                // The check result comes back through showMatchPwdResult, not as a return value.
                presenter.matchPayPassword(AppPrefsUtils.getString("key_sp_user_id"), mResult)
            }
        }

    }

    override fun showMatchPwdResult(matchPayPasswordResp: PayPasswordResp) {
        // A flag of 1 means the current password matched. SetPayPwdActivity then opens marked as a
        // change ("isModify"). Any other flag shows a mismatch warning and stays here.
        if (matchPayPasswordResp.flag == 1) {
            startActivity<SetPayPwdActivity>("isModify" to true)
        } else {
            ToastUitls.showWarningToast(this, "支付密码与原密码不相符")
        }

    }

}
