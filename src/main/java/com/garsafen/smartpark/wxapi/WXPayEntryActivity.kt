/*
 * Receives WeChat SDK callbacks for payment. onCreate creates the IWXAPI and has it dispatch the
 * launching intent to onReq or onResp. onNewIntent does the same when an existing instance is
 * reused, which relies on onCreate having set wxApi first. A payment response is posted on the
 * RxBus as a WxPayResultEvent carrying its error code, and then the activity finishes.
 */
package com.garsafen.smartpark.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.eightbitlab.rxbus.Bus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.garsafen.baselibrary.event.WxPayResultEvent
import com.garsafen.smartpark.R

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pay_result)
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER")
        wxApi!!.handleIntent(intent, this)
    }

    private var wxApi: IWXAPI? = null

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent in step with the intent just handled.
        this.intent = intent
        wxApi!!.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp) {
        // Responses of other types are ignored and leave the activity open.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            System.out.println("-->>" + resp.errCode);
            Bus.send(WxPayResultEvent(resp.errCode))
            finish()
        }

    }

    override fun onReq(req: BaseReq) {

    }


}
