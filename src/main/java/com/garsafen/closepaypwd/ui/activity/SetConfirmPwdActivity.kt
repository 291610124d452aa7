/*
 * Second step of setting or changing the pay password: the user re-enters the code passed in from
 * the first step. PayPsdInputView compares the new entry with that code, and its callbacks enable
 * or disable the confirm button. Confirm sends the stored code through the presenter as a set or a
 * modify request. The presenter's answer arrives in showSetPwdResult or showModifyPwdResult.
 */
package com.garsafen.closepaypwd.ui.activity

import android.os.Bundle
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.garsafen.baselibrary.common.AppManager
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
import com.garsafen.closepaypwd.presenter.SetConfirmPwdPresenter
import com.garsafen.closepaypwd.presenter.view.SetConfirmPwdView
import kotlinx.android.synthetic.main.activity_set_confirm_pwd.*

class SetConfirmPwdActivity : BaseMvpActivity<SetConfirmPwdPresenter>(), View.OnClickListener,
        SetConfirmPwdView {

    /**
     * 是否是修改密码
     */
    private var isModify = false
    /**
     * 可以判断两次输入 还是相同
     */
    private var canCompare = true

    // First entry from SetPayPwdActivity; it, not the re-typed text, is what gets sent to the
    // server.
    private lateinit var mPayPwd: String

    override fun initView() {
        DaggerClosePayPwdComponent.builder()
                .closePayPwdModule(ClosePayPwdModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_confirm_pwd)
        initViews()
    }

    private fun initViews() {
        // "isModify" (a change, from ModifyPayPwdActivity) switches onClick from setPayPassword to
        // modifyPayPassword.
        isModify = intent.getBooleanExtra("isModify", false)

        // The confirm button's enabled state is bound to the input, with isInputValid as the test.
        mBtnConfirm.bindEnabled(mEtPPIvText){isInputValid()}
        mEtPPIvText.isFocusable=true
        mEtPPIvText.isFocusableInTouchMode = true;
        mEtPPIvText.requestFocus()

        // The launch intent must carry "key_sp_pay_pad": a missing extra returns null, which
        // cannot be stored in this non-null property.
        mPayPwd = intent.getStringExtra("key_sp_pay_pad")
       mEtPPIvText.setComparePasswordWithListener(mPayPwd, object : PayPsdInputView.onPasswordListener {
            override fun onInputComplete(text: String?) {
            }
            override fun onPasswordMatched(text: String?) {
                mBtnConfirm.isEnabled = true
                canCompare = true
            }
            // A mismatch turns the button off and warns; only a later match turns it back on.
            override fun onPasswordMismatch(text: String?, inputCount: String?) {
                canCompare = false
                mBtnConfirm.isEnabled = false
                ToastUitls.showWarningToast(this@SetConfirmPwdActivity, "两次设置的支付不相同")
            }
        })
        mBtnConfirm.setClickListener(this)
    }

    /**
     * 输入满6位才可确认
     */
    private fun isInputValid(): Boolean {
        // Null or empty gives false; otherwise the length must be at least 6, so "12345" is
        // rejected and "123456" accepted.
        return !(mEtPPIvText.text.isNullOrEmpty() || mEtPPIvText.text.toString().length < 6)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBtnConfirm -> {
                if (!isModify)
                //如果是第一次设置
                    presenter.setPayPassword(AppPrefsUtils.getString("key_sp_user_id"), mPayPwd)
                else {
                    presenter.modifyPayPassword(AppPrefsUtils.getString("key_sp_user_id"), mPayPwd)
                }
            }
        }
    }

    override fun showSetPwdResult(setPayPasswordResp: PayPasswordResp) {
        if (setPayPasswordResp.flag == 1) {
            ToastUitls.showSuccessToast(this, "密码设置成功")
            // Flag 1 means success: a success toast, then AppManager.finishActivitiesAbove is
            // called with an OpenUpPayActivity. Any other flag only shows a warning toast.
            AppManager.instance.finishActivitiesAbove(OpenUpPayActivity())
        } else {
            ToastUitls.showWarningToast(this, "密码设置失败")
        }
    }

    // Handled the same way as showSetPwdResult.
    override fun showModifyPwdResult(modifyPayPwdResp: PayPasswordResp) {
        if (modifyPayPwdResp.flag == 1) {
            ToastUitls.showSuccessToast(this, "密码设置成功")
            AppManager.instance.finishActivitiesAbove(OpenUpPayActivity())
        } else {
            ToastUitls.showWarningToast(this, "密码设置失败")
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releases any bus subscription registered for this activity.
        Bus.unregister(this)
    }
}
