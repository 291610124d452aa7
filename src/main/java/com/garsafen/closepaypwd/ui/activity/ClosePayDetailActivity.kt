/*
 * Screen for opening or closing password-free pay for the current user. On creation it asks the
 * presenter for the security setting, whose pwFlag decides whether the open button leads to
 * setting a password or to an open request. It also reads the pay settings from the intent to
 * label the button and show the single-order limit. The button is enabled only while a password is
 * typed and the protocol is agreed; the icon, the protocol dialog callback and canSubmit share
 * that state. Results are posted on Bus before AppManager finishes screens.
 */
package com.garsafen.closepaypwd.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.garsafen.baselibrary.common.AppManager
import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.DataTypeConvertUtils
import com.garsafen.closepaypwd.R
import com.garsafen.closepaypwd.data.protocol.NoPWPayResp
import com.garsafen.closepaypwd.data.protocol.NoPayPwd
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.event.CloseUpPayEvent
import com.garsafen.closepaypwd.event.OpenUpPayEvent
import com.garsafen.closepaypwd.injection.component.DaggerClosePayPwdComponent
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule
import com.garsafen.closepaypwd.presenter.ClosePayDetailPresenter
import com.garsafen.closepaypwd.presenter.view.ClosePayDetailView
import com.garsafen.customdialog.protocolview.MianMiProtocolView
import com.garsafen.customdialog.protocolview.callback.ProtocolCallback
import kotlinx.android.synthetic.main.activity_close_pay_detail.*
import org.jetbrains.anko.startActivity

class ClosePayDetailActivity : BaseMvpActivity<ClosePayDetailPresenter>(),View.OnClickListener,ClosePayDetailView {

    /**
     * Stays 0 until showSecuritySetStatus delivers a value, so a tap before the response arrives
     * leads to the set-password screen.
     */
    private var pwFlag:Int = 0

    private lateinit var mNoPayPwd:NoPayPwd

    private lateinit var mianMiProtocolView: MianMiProtocolView
    /**
     * Starts agreed, so the protocol icon begins selected.
     */
    private var protocolAgreed:Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_close_pay_detail)
        initComponent()

    }

    override fun initView() {
        DaggerClosePayPwdComponent
                .builder()
                .activityComponent(activityComponent)
                .closePayPwdModule(ClosePayPwdModule())
                .build()
                .inject(this)
        // initComponent calls the presenter, so this injection must already have run by then.
        presenter.view = this
    }

    @SuppressLint("SetTextI18n")
    private fun initComponent(){
        presenter.requestNoSecuritySet(AppPrefsUtils.getString("key_sp_user_id"))
        mIvProtocol.isSelected = protocolAgreed
        mianMiProtocolView = MianMiProtocolView(this)
        //协议
        mianMiProtocolView.setProtocolCallback(object : ProtocolCallback {
            // Agreeing re-enables the button only when a password is typed; with an empty field,
            // the enabled state is left unchanged.
            override fun onAgreeResult(agree: Boolean) {
                protocolAgreed = agree
                mIvProtocol.isSelected = protocolAgreed
                if(protocolAgreed){
                    if(!edEnterPayPassword.text.isNullOrEmpty()){
                        mBtnOpen.isEnabled = true
                    }
                }else{
                    mBtnOpen.isEnabled = false
                }

                mianMiProtocolView.dismiss()
            }

            override fun getText(): String {
                return  this@ClosePayDetailActivity.resources.getString(R.string.mian_mi_protocol)
            }
        })

        // The launching intent must carry this extra, because isOpen and priceOneorder are read
        // from it below.
        mNoPayPwd = intent.getParcelableExtra("key_sp_open_data")

        mBtnOpen.text = if(mNoPayPwd.isOpen) "去关闭" else "去开通"

        mTvMoney.text = "单笔最高${DataTypeConvertUtils.roundToInteger(mNoPayPwd.priceOneorder)}元"
        mBtnOpen.bindEnabled(edEnterPayPassword) { canSubmit() }
        mIvProtocol.setClickListener(this)
        mBtnOpen.setClickListener(this)
        mTvProtocol.setClickListener(this)
    }

    override fun onClick(v: View) {

        when(v.id){
            R.id.mBtnOpen ->{
                // A pwFlag other than 0 or 1 makes the tap do nothing.
                if(!mNoPayPwd.isOpen ){
                    when(pwFlag){
                        0->{ //未设置密码, 跳去设置密码页
                            startActivity<SetPayPwdActivity>()
                        }
                        1->{ //已设置密码, 请求开通免密支付
                            presenter.requestNoPasswordPay(AppPrefsUtils.getString("key_sp_user_id"), 1, edEnterPayPassword.text.toString())
                        }
                    }
                }else{//关闭
                    // Closing skips the pwFlag check and sends the typed password with pay type 1,
                    // as the open request does.
                    presenter.closeNoPasswordPay(AppPrefsUtils.getString("key_sp_user_id"), 1, edEnterPayPassword.text.toString())
                }
            }
            R.id.mIvProtocol ->{
                // Example: with the protocol agreed and a password typed, one tap disables the
                // button and a second tap enables it again.
                protocolAgreed = !protocolAgreed
                mIvProtocol.isSelected = protocolAgreed
                mBtnOpen.isEnabled = protocolAgreed && !edEnterPayPassword.text.isNullOrEmpty()
            }
            R.id.mTvProtocol ->{
                mianMiProtocolView.show()
            }
        }
    }

    override fun showSecuritySetStatus(resp: NoSecuritySetResp?) {
        resp?.let {
            pwFlag = it.pwFlag
        }
    }

    override fun showOpenPayResult(openNoPWPayResp: NoPWPayResp) {
        // The event carries the response flag and is sent before the screens are finished.
        Bus.send(OpenUpPayEvent(openNoPWPayResp.flag))
        AppManager.instance.finishActivitiesAbove(OpenUpPayActivity())
    }

    override fun showClosePayResult(closeNoPWPayResp: NoPWPayResp) {
        Bus.send(CloseUpPayEvent(closeNoPWPayResp.flag))

        AppManager.instance.finishActivitiesAbove(OpenUpPayActivity())
    }

    /**
     * Passed to bindEnabled as the button's enable rule.
     */
    private fun canSubmit(): Boolean = !edEnterPayPassword.text.isNullOrEmpty() && protocolAgreed

    override fun onDestroy() {
        super.onDestroy()
        // Drops Bus subscriptions registered under this activity.
        Bus.unregister(this)
    }
}
