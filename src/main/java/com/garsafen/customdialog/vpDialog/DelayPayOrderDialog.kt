/*
 * Shows a full-screen dialog for paying a parking order, where the user picks a payment method and
 * how many points to spend. The caller passes order data through setOrderInfo and then shows the
 * dialog. onCreate reads score and cardType, so setOrderInfo must come first. The points tiers are
 * split across two radio groups. Each group's listener clears the other group and recomputes
 * payMoney from price, discount and integralRate. The pay button passes the chosen method, points
 * and amount to the listener.
 */
package com.garsafen.customdialog.vpDialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.garsafen.baselibrary.utils.DataTypeConvertUtils
import com.garsafen.customdialog.R
import com.garsafen.customdialog.integralview.IntegralDialog
import kotlinx.android.synthetic.main.layou_delay_pay_order_dialog.*
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * 停车缴费弹窗
 */

@SuppressLint("SetTextI18n")
class DelayPayOrderDialog(private val context: Context) : Dialog(context, R.style.DelayPayOrderStyle) {

    // 外部传入
    private var price = 0.0                     //订单金额
    /**
     * Ten-point scale: 8.0 means the user pays 80 percent, since the code uses price * discount /
     * 10.
     */
    private var discount = 0.0                  //折扣
    /**
     * Points per currency unit; must be nonzero, because 100 / integralRate is Int division and
     * truncates, e.g. a rate of 30 gives 3.
     */
    private var integralRate = 0                //积分汇率
    private var score = 0                       //可用积分

    // 内部参数
    private var scoreUsed = 0                   //默认不使用积分
    /**
     * Stays 0.0 until a radio listener fires; updateSelection in onCreate checks a button and so
     * sets it before pay can be tapped.
     */
    private var payMoney = 0.0                  //使用积分后的支付金额
    private var vpcarId = ""                    //停车订单id
    /**
     * Codes sent to the listener: 1 when mImgAlipay is picked, 2 for mImgWeChat, 3 for
     * mImgRemainingSum.
     */
    private var payType = 3                     //默认使用余额
    private var cardType = 0                    //会员卡类型
    private var vpUnpaid = ""                   //待支付订单id
    /**
     * Index 0 is blank so cardType indexes it directly; onCreate only indexes it when cardType is
     * non-zero, which must then be 1 or 2 to stay in bounds.
     */
    private val cardNames =
        arrayOf("", "金卡", "铂金卡") // 卡类型 1:金卡 2:铂金卡


    //积分说明弹窗
    private var integralDialog: IntegralDialog? = null


    private var payListener: OnPayMoneyClickListener? = null


    interface OnPayMoneyClickListener {
        fun onPayClick(
            vpcarId: String,
            payType: Int,
            payTime: String,
            score: Int,
            price: Double,
            vpUnpaid: String,
            byType: Int
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layou_delay_pay_order_dialog)
        initWindow()
        // Matches the default payType of 3.
        mImgRemainingSum.isSelected = true
        bindListeners()
        // Runs after bindListeners, so checking a tier fires the group listener and fills payMoney
        // and mTvPayMoney.
        updateSelection(score)
        if (cardType != 0) {
            mTvCardDiscount.visibility = View.VISIBLE
            when (cardType) {
                // Only type 1 recolors the label; type 2 keeps the layout's colors.
                1 -> { //1:金卡 2:铂金卡
                    mTvCardDiscount.setTextColor(context.resources.getColor(R.color.colorFF955F))
                    mTvCardDiscount.setStrokeColor(context.resources.getColor(R.color.colorFF955F))
                }
            }
            // Exact double comparison; any other discount leaves the label text as the layout set
            // it.
            if (discount == 8.0) {
                mTvCardDiscount.text = cardNames[cardType] + "八折"
            }
            if (discount == 9.0) {
                mTvCardDiscount.text = cardNames[cardType] + "九折"
            }
        }
    }

    private fun initWindow() {
        window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            setWindowAnimations(R.style.DelayPayOrderStyle)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindListeners() {
        // Returning true consumes every touch on ll, so its touches never reach click handling.
        ll.setOnTouchListener { _, _ -> true }
        ll_DelayPayOrderDialog.setOnClickListener { dismiss() }

        mIvPointTip.setOnClickListener {
            // Created lazily on first tap, then the same instance is shown again.
            if (integralDialog == null) integralDialog = IntegralDialog(context)
            integralDialog!!.show()
        }

        mImgWeChat.setOnClickListener {
            payType = 2
            mImgWeChat.isSelected = true
            mImgAlipay.isSelected = false
            mImgRemainingSum.isSelected = false
        }

        mImgAlipay.setOnClickListener {
            payType = 1
            mImgWeChat.isSelected = false
            mImgAlipay.isSelected = true
            mImgRemainingSum.isSelected = false
        }

        mImgRemainingSum.setOnClickListener {
            payType = 3
            mImgWeChat.isSelected = false
            mImgAlipay.isSelected = false
            mImgRemainingSum.isSelected = true
        }


        mBtnPay.setOnClickListener {
            // Sends the discounted, points-reduced payMoney, not price; payTime is always empty
            // and the last argument is always 6.
            payListener?.onPayClick(vpcarId, payType, "", scoreUsed, payMoney, vpUnpaid, 6)
        }
        //单选按钮
        mRgRbOne.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.mRbOne) {
                // clearCheck on this group, called from the other group's listener, re-enters here
                // with checkedId -1, which matches no branch.
                if (mRbOne.isChecked){
                    mRgRbTwo.clearCheck()
                    scoreUsed = 100
                    // Example: price 50, discount 8, rate 100 gives 50 * 8 / 10 - 1 = 39.00. A
                    // negative result is clamped to 0.0 before rounding to two places.
                    payMoney = this@DelayPayOrderDialog.formatMoney((price * discount / 10 - 100 / integralRate).coerceAtLeast(0.0)).toDouble()
                    mTvPayMoney.text = "¥" + DataTypeConvertUtils.roundToTwoDecimals(payMoney)

                }

            } else if (checkedId == R.id.mRbThree) {
                if (mRbThree.isChecked){
                    scoreUsed = 300
                    mRgRbTwo.clearCheck()
                    payMoney = this@DelayPayOrderDialog.formatMoney((price * discount / 10 - 300 / integralRate).coerceAtLeast(0.0)).toDouble()
                    mTvPayMoney.text = "¥" + DataTypeConvertUtils.roundToTwoDecimals(payMoney)
                }
            }
        }
        mRgRbTwo.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.mRbFive) {
                if (mRbFive.isChecked){
                    mRgRbOne.clearCheck()
                    scoreUsed = 500
                    // Same formula with 500 points; at rate 100 a 4.00 order clamps to 0.00.
                    payMoney = this@DelayPayOrderDialog.formatMoney((price * discount / 10 - 500 / integralRate).coerceAtLeast(0.0)).toDouble()
                    mTvPayMoney.text = "¥" + DataTypeConvertUtils.roundToTwoDecimals(payMoney)
                }

            } else if (checkedId == R.id.mRbNoScore) {
                if (mRbNoScore.isChecked){
                    scoreUsed = 0
                    mRgRbOne.clearCheck()
                    // No points, so the amount is just the card-discounted price.
                    payMoney = this@DelayPayOrderDialog.formatMoney(price * discount / 10).toDouble()
                    mTvPayMoney.text = "¥" + DataTypeConvertUtils.roundToTwoDecimals(payMoney)
                }
            }
        }
    }

    /**
     * Returns this so setListener can be chained; it only stores values, so it must be called
     * before show for onCreate to use them.
     */
    fun setOrderInfo(
        vpcarId: String,
        price: Double,
        discount: Double,
        integralRate: Int,
        score: Int,
        vpUnpaid: String,
        cardType: Int
    ): DelayPayOrderDialog {
        this.vpcarId = vpcarId
        this.price = price
        this.discount = discount
        this.integralRate = integralRate
        this.score = score
        this.vpUnpaid = vpUnpaid
        this.cardType = cardType
        return this
    }

    fun setListener(listener: OnPayMoneyClickListener): DelayPayOrderDialog {
        this.payListener = listener
        return this
    }

    /**
     * Picks the largest tier not above score. Example: 250 checks 100, 420 checks 300 and 650
     * checks 500.
     */
    fun updateSelection(score: Int) {
        // A tier is enabled only when score covers it, so the auto-selected tier below is always
        // enabled.
        mRbOne.isEnabled = score >= 100
        mRbThree.isEnabled = score >= 300
        mRbFive.isEnabled = score >= 500

        // The tiers sit in two groups, so both are cleared before one button is checked.
        mRgRbOne.clearCheck()
        mRgRbTwo.clearCheck()
        when (score / 100) {
            0 -> mRbNoScore.isChecked = true
            1, 2 -> mRbOne.isChecked = true
            3, 4 -> mRbThree.isChecked = true
            else -> mRbFive.isChecked = true
        }
    }

    /**
     * DecimalFormat rounds half-even by default; a point is the decimal separator in every locale,
     * as toDouble() reads it back.
     */
    fun formatMoney(amount: Double): String {
        return DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(amount)
    }

}
