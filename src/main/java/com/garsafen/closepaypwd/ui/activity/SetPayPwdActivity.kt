/*
 * First step of setting or changing the pay password, opened by the ARouter path "/payPwd/pwd" or
 * directly. Once PayPsdInputView reports the input complete, the text and the caller's "isModify"
 * extra go to SetConfirmPwdActivity for confirmation.
 */
package com.garsafen.closepaypwd.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.garsafen.baselibrary.ui.activity.BaseActivity
import com.garsafen.baselibrary.widgets.PayPsdInputView
import com.garsafen.closepaypwd.R
import kotlinx.android.synthetic.main.activity_set_pay_pwd.*
import org.jetbrains.anko.startActivity

@Route(path = "/payPwd/pwd")
class SetPayPwdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_pay_pwd)
        initPasswordInput()
    }

    private fun initPasswordInput() {
        mEtPPIvText.isFocusable=true
        // Focus is requested at start so typing can begin at once.
        mEtPPIvText.isFocusableInTouchMode = true;
        mEtPPIvText.requestFocus()
        // Only onInputComplete does anything here; the matched and mismatch callbacks are left
        // empty.
        mEtPPIvText.setComparePassword(object : PayPsdInputView.onPasswordListener {
            override fun onPasswordMatched(text: String?) {

            }

            // Passes the entered text, and whether this is a change, on for the second entry.
            // finish() closes this screen, so going back does not return here.
            override fun onInputComplete(text: String?) {
                startActivity<SetConfirmPwdActivity>("key_sp_pay_pad" to text, "isModify" to intent.getBooleanExtra("isModify", false))
                finish()
            }
            override fun onPasswordMismatch(text: String?, inputCount: String?) {

            }
        })

    }


}
