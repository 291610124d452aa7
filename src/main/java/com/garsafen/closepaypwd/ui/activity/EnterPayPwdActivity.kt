/*
 * Lets the user enter a pay password of at least six characters and, on confirm, asks the
 * presenter to turn password-free payment on or off. initView injects the presenter and registers
 * this activity as its view. The password widget's completion callback stores the entry in payPwd,
 * and onClick sends it together with the user id read from preferences. The presenter replies
 * through showOpenPayResult or showClosePayResult. Each one posts the response flag on the bus and
 * then asks AppManager to finish the activities above OpenUpPayActivity.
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
import com.garsafen.baselibrary.widgets.PayPsdInputView
import com.garsafen.closepaypwd.R
import com.garsafen.closepaypwd.data.protocol.NoPWPayResp
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.event.CloseUpPayEvent
import com.garsafen.closepaypwd.event.OpenUpPayEvent
import com.garsafen.closepaypwd.injection.component.DaggerClosePayPwdComponent
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule
import com.garsafen.closepaypwd.presenter.ClosePayDetailPresenter
import com.garsafen.closepaypwd.presenter.view.ClosePayDetailView
import kotlinx.android.synthetic.main.activity_enter_pay_pwd.*

/**
 * 输入支付密码Activity
 */
class EnterPayPwdActivity : BaseMvpActivity<ClosePayDetailPresenter>(), View.OnClickListener,
    ClosePayDetailView {
    // Set only by the widget's onInputComplete callback and stays an empty string until that
    // fires.
    private var payPwd = ""
    private var payFlag: Int = 0


    override fun initView() {
        DaggerClosePayPwdComponent
            .builder()
            .activityComponent(activityComponent)
            .closePayPwdModule(ClosePayPwdModule())
            .build()
            .inject(this)
        // The presenter sends its results back through the ClosePayDetailView methods below.
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enter_pay_pwd)
        initComponent()
        mBtnConfirm.setClickListener(this)
    }

    private fun initComponent() {
        // The mPwFlag extra picks the request sent on confirm. A value of 1 calls
        // requestNoPasswordPay, and 2 calls closeNoPasswordPay. Any other value, including the
        // default 0, makes confirm send nothing.
        payFlag = intent.getIntExtra("mPwFlag", 0)
        // Ties the confirm button's enabled state to isPasswordValid for the password field.
        mBtnConfirm.bindEnabled(mEtPPIvText) { isPasswordValid() }
        mEtPPIvText.setComparePassword(object : PayPsdInputView.onPasswordListener {
            override fun onInputComplete(psdStr: String?) {
                payPwd = psdStr!!
                // Enables confirm directly once the widget reports the input as complete.
                mBtnConfirm.isEnabled = true
            }

            override fun onPasswordMatched(psdStr: String?) {
            }

            override fun onPasswordMismatch(oldPsdStr: String?, newPsdStr: String?) {
            }
        })
    }

    private fun isPasswordValid(): Boolean {
        // Requires non-empty text of at least six characters. For example, "12345" gives false and
        // "123456" gives true.
        return !(mEtPPIvText.text.isNullOrEmpty() || mEtPPIvText.text.toString().length < 6)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.mBtnConfirm) {
            if (payFlag == 1) {
                // Both requests pass 1 as the second argument and the user id stored under
                // "key_sp_user_id".
                presenter.requestNoPasswordPay(AppPrefsUtils.getString("key_sp_user_id"), 1, payPwd)
            } else if (payFlag == 2) {
                presenter.closeNoPasswordPay(AppPrefsUtils.getString("key_sp_user_id"), 1, payPwd)
            }
        }
    }

    override fun showClosePayResult(closeNoPWPayResp: NoPWPayResp) {
        // Subscribers to CloseUpPayEvent receive the server's flag before the screens are closed.
        Bus.send(CloseUpPayEvent(closeNoPWPayResp.flag))
        AppManager.instance.finishActivitiesAbove(OpenUpPayActivity())
    }

    override fun showOpenPayResult(openNoPWPayResp: NoPWPayResp) {
        Bus.send(OpenUpPayEvent(openNoPWPayResp.flag))
        AppManager.instance.finishActivitiesAbove(OpenUpPayActivity())
    }

    // This screen takes no action on the security-setting status.
    override fun showSecuritySetStatus(resp: NoSecuritySetResp?) {
    }

}
