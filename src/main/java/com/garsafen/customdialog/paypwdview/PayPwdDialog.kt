/*
 * Shows a non-cancelable dialog holding a PayPsdInputView and passes the finished password to a
 * PayPwdCallBack. The soft keyboard is forced visible while the dialog is up. Only the close icon
 * ends the dialog, and the callback must be set with setCallBack before input can complete.
 */
package com.garsafen.customdialog.paypwdview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.widgets.PayPsdInputView
import com.garsafen.customdialog.R
import com.garsafen.customdialog.paypwdview.callback.PayPwdCallBack
import kotlinx.android.synthetic.main.layout_pay_pwd.*

class PayPwdDialog(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {

    // Unset until setCallBack runs, so completing input first throws
    // UninitializedPropertyAccessException.
    private lateinit var mPayPwdCallBack: PayPwdCallBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_pay_pwd)
        initView()
    }

    /*初始化操作*/
    private fun initView() {
        // Keeps the keyboard open so the password can be typed as soon as the dialog appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        mIvClose.onClick { dismiss();cancel() }
        mEtPPIvText.setComparePassword(object : PayPsdInputView.onPasswordListener {
            override fun onPasswordMismatch(comparedPwd: String?, currentPwd: String?) {

            }
            override fun onPasswordMatched(pwd: String?) {

            }
            // Only completion is forwarded, and the !! throws if the widget ever reports a null
            // password.
            override fun onInputComplete(pwd: String?) {
                mPayPwdCallBack.onComplete(pwd!!)
            }
        })
    }

    init {
        setCancelable(false)
    }

    // Skips show while the dialog is already visible, so calling this repeatedly is harmless.
    fun showIfNotShowing() {
        when (isShowing) {
            true -> {

            }
            false -> {
                show()
            }
        }
    }

    fun setCallBack(payPwdCallBack: PayPwdCallBack) {
        mPayPwdCallBack = payPwdCallBack
    }
}
