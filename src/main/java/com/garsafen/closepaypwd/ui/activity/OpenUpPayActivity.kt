/*
 * Shows and drives the no-password small payment setting and the pay password setting. On every
 * onStart the presenter is asked for the user's settings, and showOpenUpPayStatus copies the type
 * 1 item, its status and pwFlag into fields and labels. Taps read those fields to open
 * ClosePayDetailActivity or a password screen. Results posted on the bus as OpenUpPayEvent or
 * CloseUpPayEvent update status and the label and pop a short alert.
 */
package com.garsafen.closepaypwd.ui.activity

import android.os.Bundle
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.closepaypwd.R
import com.garsafen.closepaypwd.data.protocol.NoPayPwd
import com.garsafen.closepaypwd.data.protocol.NoSecuritySetResp
import com.garsafen.closepaypwd.event.CloseUpPayEvent
import com.garsafen.closepaypwd.event.OpenUpPayEvent
import com.garsafen.closepaypwd.injection.component.DaggerClosePayPwdComponent
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule
import com.garsafen.closepaypwd.presenter.OpenUpPayPresenter
import com.garsafen.closepaypwd.presenter.view.OpenUpPayView
import com.garsafen.customdialog.tipview.TipAlertView
import com.garsafen.customdialog.tipview.callback.TipCallback
import kotlinx.android.synthetic.main.activity_open_up.*
import org.jetbrains.anko.startActivity

class OpenUpPayActivity : BaseMvpActivity<OpenUpPayPresenter>(), View.OnClickListener, OpenUpPayView {

    /**
     * Copied from the response's pwFlag; 1 sends the password row to ModifyPayPwdActivity, any
     * other value to SetPayPwdActivity.
     */
    private var pwFlag: Int = 0
    private var selectedItem: NoSecuritySetResp.NoSecuritySetItem? = null
    /**
     * Expected to be 0, 1 or 2; it indexes stateTexts and picks the flag passed in onClick, and is
     * set from the server item or from bus events.
     */
    private var status = 0
    private val stateTexts = arrayOf("未开通", "已开通", "已关闭")

    override fun initView() {
        DaggerClosePayPwdComponent.builder()
                .closePayPwdModule(ClosePayPwdModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // Gives the injected presenter this view, so its answers reach showOpenUpPayStatus.
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_up)
        initComponent()
        subscribeOpenUpPayEvent()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart rather than onCreate, so the state is fetched again each time the screen
        // comes back into view, such as after the detail or password screens close.
        fetchOpenUpPayStatus()
    }
    private fun initComponent() {
        mCvMoney.setClickListener(this)
        mLLSetPwd.setClickListener(this)
    }

    private fun fetchOpenUpPayStatus() {
        presenter.requestNoSecuritySet(AppPrefsUtils.getString("key_sp_user_id"))
    }


    private fun subscribeOpenUpPayEvent() {
        // Each subscription is registered against this activity with registerInBus. A failed open
        // (code other than 1) leaves status unchanged but still shows the fail alert.
        Bus.observe<OpenUpPayEvent>()
                .subscribe {
                    if (it.code == 1) {
                       status = 1
                        mTvState.text = "开通成功"
                    }
                    showAlertInfo(it.code, "开通成功", "开通失败")

                }.registerInBus(this)
        Bus.observe<CloseUpPayEvent>()
                .subscribe {
                    if (it.code == 1) {
                        status = 2
                    }
                    showAlertInfo(it.code, "关闭成功", "关闭失败")
                    // The label follows the code alone, so a failed close also rewrites it.
                    mTvState.text = if (it.code == 1) "已关闭" else "已开启"
                }.registerInBus(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mCvMoney -> if (selectedItem != null) {
                when (status) {
                    // Taps before showOpenUpPayStatus found a type 1 item do nothing. The flag is
                    // true only when status is 1.
                    0 -> startActivity<ClosePayDetailActivity>("key_sp_open_data" to NoPayPwd(false, selectedItem?.priceOneorder!!))
                    1 -> startActivity<ClosePayDetailActivity>("key_sp_open_data" to NoPayPwd(true, selectedItem?.priceOneorder!!))
                    2 -> startActivity<ClosePayDetailActivity>("key_sp_open_data" to NoPayPwd(false, selectedItem?.priceOneorder!!))
                }
            }
            R.id.mLLSetPwd -> {
              if (pwFlag == 1) startActivity<ModifyPayPwdActivity>()
                else startActivity<SetPayPwdActivity>()
            }
        }
    }

    override fun showOpenUpPayStatus(openUpPayResp: NoSecuritySetResp?) {
        if (openUpPayResp != null) {
            openUpPayResp.noSecuritySet?.let {
                for (item in it) {
                    // If several items have type 1, the last one wins. With no type 1 item,
                    // selectedItem stays null and taps on mCvMoney do nothing. item.status must be
                    // 0, 1 or 2 to index stateTexts.
                    if (item.type==1) {
                        this.selectedItem = item
                        this.status = item.status
                        mTvState.text = stateTexts[item.status]
                    }
                }
            }
            pwFlag = openUpPayResp.pwFlag
            mTvSetting.text = if (openUpPayResp.pwFlag == 0) "未设置" else "已设置"
        }
    }

    /**
     * Code 1 picks the success text in common_black, any other code the fail text in common_red;
     * the dismiss callback hides the view.
     */
    private fun showAlertInfo(code: Int, success: String, fail: String) {
        val tipAlertView = TipAlertView(this)
        tipAlertView.getTipDialog().setCallback(object:TipCallback{
            override fun getText(): String {
                return  if (code == 1) success else fail
            }

            override fun getTextColor(): Int {
                return resources.getColor(if (code == 1) R.color.common_black else R.color.common_red)
            }
        })
        tipAlertView.showThenDismiss(object : TipAlertView.OnDismiss {
            override fun onDismiss() {
                tipAlertView.hide()
            }
        })
        tipAlertView.show()
    }

}
