/*
 * Recharge screen: the user picks or types an amount, chooses Alipay or WeChat Pay, and the pay
 * button sends the matching request through PayPresenter. Results return through the PayView
 * callbacks. A pay sign goes to the Alipay PayTask on a background thread, while a WeChat order
 * becomes a PayReq sent to the WeChat API, whose outcome this class sees only as a
 * WxPayResultEvent on Bus. Both routes end in showResultDialog, and a success refreshes the
 * balance, which is also requested on every onStart. payItems is filled once in onCreate, and its
 * last two entries are restyled whenever the balance arrives.
 */
package com.garsafen.paysdk.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.alipay.sdk.app.PayTask
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.jaeger.library.StatusBarUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.garsafen.baselibrary.common.BaseApplication
import com.garsafen.baselibrary.event.WxPayResultEvent
import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.widgets.DefaultTextWatcher
import com.garsafen.customdialog.tipview.TipAlertView
import com.garsafen.customdialog.tipview.callback.TipCallback
import com.garsafen.paysdk.R
import com.garsafen.paysdk.data.protocol.BalanceResp
import com.garsafen.paysdk.data.protocol.PayDataItem
import com.garsafen.paysdk.data.protocol.PaySignResp
import com.garsafen.paysdk.injection.component.DaggerPayComponent
import com.garsafen.paysdk.injection.module.PayModule
import com.garsafen.paysdk.presenter.PayPresenter
import com.garsafen.paysdk.presenter.view.PayView
import com.garsafen.paysdk.ui.adapter.MoneyTagAdapter
import com.garsafen.baselibrary.data.protocol.WeChatPayResp
import es.dmoral.toasty.Toasty
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_pay.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PayActivity : BaseMvpActivity<PayPresenter>(),View.OnClickListener,PayView {



    // 1 = Alipay, 2 = WeChat Pay
    private var payType = 2

    /**
     * Each tag is a number followed by a one-character unit; the text watcher and the item click
     * cut that last character off to get the plain amount.
     */
    private val amountTags = arrayOf("50元", "100元", "300元", "500元", "1000元", "3000元")

    /**
     * Filled from amountTags in onCreate and shared with moneyTagAdapter. onBalanceLoaded indexes
     * its last two entries, so it must hold at least two items.
     */
    private val payItems = ArrayList<PayDataItem>()

    private lateinit var moneyTagAdapter: MoneyTagAdapter

    private var outTradeNo:String? = null


    override fun initView() {
        // Injection must run before any presenter call; setting view routes the PayView callbacks
        // back to this activity.
        DaggerPayComponent.builder().activityComponent(activityComponent).payModule(PayModule()).build().inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay)
        // The tags must be loaded before initViews passes payItems to the adapter.
        loadMoneyTags()
        initViews()
        subscribeWxPayResult()
    }

    private fun initViews() {
        moneyTagAdapter = MoneyTagAdapter()
        mGvMoneyTag.adapter = moneyTagAdapter
        moneyTagAdapter.setPayDataItems(payItems)



        tipAlertView = TipAlertView(this)

        StatusBarUtil.setColor(this,resources.getColor(R.color.common_blue),100)
        mHeaderBar.setBgColor(R.color.common_blue)

        // WeChat starts selected to match the initial payType of 2.
        mIvWeChat.isSelected = true

        mIvAliPay.isSelected = false


        // hasValidAmount is the predicate that ties the pay button's enabled state to mEtInput.
        mSTVPay.bindEnabled(mEtInput){
           hasValidAmount()
        }

        // Highlight the tag whose amount equals the typed text, or clear the selection
        mEtInput.addTextChangedListener( object:DefaultTextWatcher(){
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(sequence, start, before, count)

                sequence?.apply {
                    var hasMatchingTag = false
                    // Example: typing "300" matches "300元" with its unit cut off, which selects
                    // index 2. Typing "300.0" or "30" matches nothing, so the selection is cleared
                    // to -1.
                    amountTags.forEachIndexed { i, tag ->
                        if (tag.substring(0, tag.length - 1) == toString()) {
                            moneyTagAdapter.setSelectedPosition(i)
                            hasMatchingTag = true
                        }
                    }
                    if (!hasMatchingTag){
                        moneyTagAdapter.setSelectedPosition(-1)
                    }

                }

        }
        })



        setClickListener(mIvWeChat, this)

        setClickListener(mIvAliPay, this)

        setClickListener(mSTVPay, this)


        mGvMoneyTag.setOnItemClickListener { parent, _, position, id ->

            moneyTagAdapter.setSelectedPosition(position)

            val item = parent.adapter.getItem(position) as PayDataItem
            val tagContent = item.content

            // Writing the stripped amount fires the text watcher, which reselects the same tag by
            // matching text.
            mEtInput.setText(tagContent.substring(0, tagContent.length - 1))


        }


    }

    private fun subscribeWxPayResult() {
        // registerInBus ties this subscription to the activity, and Bus.unregister in onDestroy
        // drops it.
        Bus.observe<WxPayResultEvent>()
                .subscribe {
                    it.apply {
                        // Only code 0 shows the success dialog and so triggers a balance refresh.
                        // -2, -1 and any other code show a failure text.
                        when(it.code){
                            -2 -> showResultDialog(false,"充值成功","取消充值")
                            -1 -> showResultDialog(false,"充值成功","充值错误")
                            0 ->  showResultDialog(true,"充值成功","充值失败")
                            else -> showResultDialog(false,"充值成功","充值失败")
                        }
                    }
                }.registerInBus(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on each onStart, so the balance and tag statuses reload whenever the screen becomes
        // visible again.
        presenter.requestBalance(AppPrefsUtils.getString("key_sp_user_id"))

    }

    private fun loadMoneyTags() {


        // Clearing first keeps exactly one item per tag even if this runs again.
        payItems.clear()
        amountTags.forEach {

            val item = PayDataItem()
            item.content = it
            payItems.add(item)

        }


    }

    override fun onClick(v: View) {

        when (v.id) {

            // The two icons act as a radio pair, and payType follows whichever is selected.
            R.id.mIvWeChat -> {
                mIvWeChat.isSelected = true
                mIvAliPay.isSelected = false
                payType = 2
            }

            R.id.mIvAliPay -> {
                mIvWeChat.isSelected = false
                mIvAliPay.isSelected = true
                payType = 1
            }
            R.id.mSTVPay ->{

                // The limit is inclusive: 10000 passes, while 10000.01 shows a warning and sends
                // nothing.
                if (mEtInput.text.toString().toDouble()>10000){
                    Toasty.warning(this,"充值金额最大为10000元,超过了最大显示",Toast.LENGTH_SHORT,true).show()
                    return
                }
                when(payType){
                    // The Alipay path passes payType 1 and jiaoyiType 111 as literals; the
                    // resulting pay sign is handled in onPaySignLoaded.
                    1 ->presenter.requestPaySign(AppPrefsUtils.getString("key_sp_user_id"), mEtInput.text.toString().toDouble(), "充值",1, 111)
                    2 ->{

                        // WeChat is requested only when the WeChat app is installed. Otherwise a
                        // warning toast is shown and no request is made.
                        if (!BaseApplication.getMsgApi().isWXAppInstalled){
                            Toasty.warning(this,"未安装微信",Toast.LENGTH_SHORT,true).show()

                        }else{
                            presenter.requestWeChatPay(AppPrefsUtils.getString("key_sp_user_id"),mEtInput.text.toString().toDouble())
                        }

                    }
                }

            }

        }
    }
    private fun hasValidAmount(): Boolean {
        // Returns false for empty text, text that does not parse as a number, or a value of zero
        // or less. For example, "abc" becomes 0.0 and fails, while "0.5" passes.
        return !(mEtInput.text.isNullOrEmpty() || (mEtInput.text.toString().toDoubleOrNull() ?: 0.0) <= 0)
    }


    override fun onPaySignLoaded(paySignResp: PaySignResp) {


        // payV2 blocks until the Alipay flow finishes, so it runs on a background thread, and the
        // dialog is shown back on the UI thread.
        doAsync {

            val result = PayTask(this@PayActivity).payV2(paySignResp.rechargeSign, true)

            uiThread {

                // Only resultStatus "9000" counts as success. Any other status, or a missing one,
                // shows a failure text, with distinct messages for "5000", "6001" and "6002".
                when {
                    "9000" == result["resultStatus"] -> showResultDialog(true,"充值成功","充值失败")
                    "4000" == result["resultStatus"] -> showResultDialog(false,"充值成功","充值失败")
                    "5000" == result["resultStatus"] -> showResultDialog(false,"充值成功","重复请求")
                    "6001" == result["resultStatus"] -> showResultDialog(false,"充值成功","取消充值")
                    "6002" == result["resultStatus"] -> showResultDialog(false,"充值成功","网络连接出错")
                    else ->  showResultDialog(false,"充值成功","充值失败")
                }
            }
        }
    }

    override fun onBalanceLoaded(balanceResp: BalanceResp) {

        // A zero balance shows "0", and any other value is shown with two decimals; for example,
        // 12.5 becomes "12.50".
        if (balanceResp.balance == 0.0){
            mTvMoney.text = "0"
        }else{
            mTvMoney.text = DecimalFormat("0.00").format(balanceResp.balance)
        }


        // Only the last two tags ("1000元" and "3000元" as loaded) change status. With xianshi and
        // onlybojin they get 0 and 2, with xianshi alone 1 and 2, and otherwise both get 0.
        val itemCount = payItems.size
        balanceResp.apply {
            if (xianshi){
                if (onlybojin){
                    payItems[itemCount-2].status = 0
                    payItems[itemCount-1].status = 2
                }else{
                    payItems[itemCount-2].status = 1
                    payItems[itemCount-1].status = 2
                }

            }else{
                payItems[itemCount-2].status = 0
                payItems[itemCount-1].status = 0
            }
        }
        moneyTagAdapter.setPayDataItems(payItems)
    }

    override fun onWeChatPayLoaded(result: WeChatPayResp) {


        outTradeNo = result.outTradeNo

        // Every PayReq field is filled from the server's order response, with the response's
        // packages going into packageValue.
        val req =  PayReq()

        req.appId       = result.appid
        req.partnerId   = result.partnerid
        req.prepayId    = result.prepayid
        req.nonceStr    = result.noncestr
        req.timeStamp   = result.timestamp
        req.sign        = result.sign


        req.packageValue = result.packages


        // sendReq only hands the request off; this class learns the outcome solely from the
        // WxPayResultEvent subscription.
        BaseApplication.getMsgApi().sendReq(req)




    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the WxPayResultEvent subscription made in subscribeWxPayResult.
        Bus.unregister(this)
    }

    private lateinit var tipAlertView:TipAlertView
    /**
     * Each call builds a new TipAlertView. The callback picks successText or errorMsg and black or
     * red text by isSuccess. All callers pass the same successText, so only errorMsg varies.
     */
    private fun showResultDialog(isSuccess: Boolean,successText:String,errorMsg:String){



        TipAlertView(this).apply {
            getTipDialog().setCallback(object : TipCallback {
                override fun getText(): String {
                    if (isSuccess){
                        return successText
                    }else{
                            return errorMsg
                    }

                }

                override fun getTextColor(): Int {

                    return if (!isSuccess){
                        resources.getColor(R.color.common_red)
                    }else{
                        resources.getColor(R.color.common_black)
                    }

                }
            })


            // Dismissal hides the tip and refreshes the balance only after a success.
            showThenDismiss(object : TipAlertView.OnDismiss {
                override fun onDismiss() {
                    hide()

                    if (isSuccess){
                        presenter.requestBalance(AppPrefsUtils.getString("key_sp_user_id"))
                    }

                }

            })
            show()
        }
    }

}
