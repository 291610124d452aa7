/*
 * Builds a bottom payment sheet that is added into the host Activity's content view instead of a
 * separate dialog window. The Builder collects a context, an amount array, a listener and a label.
 * The constructor loads the in and out animations and inflates layout_sheetview with
 * layout_bottom_pay inside content_container. show attaches the sheet and plays the in animation.
 * dismiss plays the out animation, and its end listener detaches the sheet, clears showing and
 * notifies the dismiss listener. The pay button reports a PayData with the first amount and the
 * selected pay type, then dismisses.
 */
package com.garsafen.customdialog.payview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.widgets.bottomsheet.AlertAnimateUtil
import com.garsafen.baselibrary.widgets.bottomsheet.OnDismissListener
import com.garsafen.baselibrary.widgets.bottomsheet.OnItemClickListener
import com.garsafen.customdialog.R
import java.lang.ref.WeakReference

/**
 * The Builder's context must be an Activity, because initView casts it to reach the content view.
 */
class PayView(builder: PayView.Builder) {
    /**
     * Returns at once while the sheet is attached and flagged showing, so the sheet is never added
     * twice.
     */
    fun show() {
        if (isShowing()) {
            return
        } else {
            showView(sheetView)
            return
        }
    }

    /**
     * Removal waits for the out animation to end so the panel stays visible while it leaves.
     */
    private val outAnimListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            removeSheetView()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }
    /**
     * Any press on the outer container starts dismissal; every other action also returns false.
     */
    private val outsideTouchListener = View.OnTouchListener { _: View, motionEvent: MotionEvent ->
        when (motionEvent.action) {
            // Returning false lets the touch go on to other handlers.
            MotionEvent.ACTION_DOWN -> {
                dismiss()
                return@OnTouchListener false
            }
        }
        false
    }

    /**
     * initView and both animation factories read this and return early if the referent has been
     * cleared.
     */
    private var contextWeak: WeakReference<Context>? = null
    private var inAnimation: Animation? = null
    private var outAnimation: Animation? = null
    private var contentContainer: ViewGroup? = null
    private var decorView: ViewGroup? = null
    private var sheetView: ViewGroup? = null
    /**
     * Only the first element is read: it is shown with a 元 suffix and parsed as Int for PayData.
     */
    private var moneyArray: Array<String>? = null
    private var gravity = Gravity.BOTTOM
    /**
     * Set in showView and cleared in removeSheetView; isShowing also needs the sheet to have a
     * parent.
     */
    private var showing = false

    /**
     * Full width and wrapped height, anchored to the bottom, and applied to content_container in
     * initView.
     */
    private val layoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
    private var itemClickListener: OnItemClickListener? = null
    private var buyWayText: String? = null
    /**
     * 1 pairs with the mIvWeChat option and 2 with mIvAlipay; the default 1 matches the icon
     * preselected in initData.
     */
    private var payType = 1

    private var dismissListener: OnDismissListener? = null

    /**
     * Works only after construction has inflated the sheet; false removes the listener so outside
     * presses no longer dismiss. Returns this for chaining.
     */
    fun setCancelOnTouchOutside(cancelable: Boolean):  PayView {

        val outmost_container = sheetView!!.findViewById<View>(R.id.outmost_container)
        if (cancelable) outmost_container.setOnTouchListener(outsideTouchListener) else {
            outmost_container.setOnTouchListener(null)
        }
        return this
    }


    /**
     * initAnimations runs before initView while gravity is still BOTTOM from its initializer, so
     * both animations fit the bottom placement. datas!! throws if setDatas was never called.
     */
    init {
        contextWeak = WeakReference(builder.context)
        moneyArray = builder.datas!!
        itemClickListener = builder.listener
        buyWayText = builder.text
        initAnimations()
        initView()
    }

    /**
     * Throws if initView returned early and left sheetView null.
     */
    fun isShowing(): Boolean {
        return sheetView!!.parent != null && showing
    }

    /**
     * Only starts the animation, so isShowing stays true, and show stays a no-op, until the
     * animation ends and outAnimListener detaches the sheet.
     */
    fun dismiss() {
        outAnimation!!.setAnimationListener(outAnimListener)
        contentContainer!!.startAnimation(outAnimation)
    }

    fun removeSheetView() {
        decorView!!.removeView(sheetView)
        showing = false
        dismissListener?.onDismiss(this)
    }

    protected fun initAnimations() {
        inAnimation = createInAnimation()
        outAnimation = createOutAnimation()
    }

    /**
     * Asks AlertAnimateUtil for the resource that fits the current gravity, with true meaning
     * entering.
     */
    fun createInAnimation(): Animation? {
        val context = contextWeak!!.get() ?: return null
        return AnimationUtils.loadAnimation(context, AlertAnimateUtil.getAnimRes(gravity, true))
    }

    fun createOutAnimation(): Animation? {
        val context = contextWeak!!.get() ?: return null
        return AnimationUtils.loadAnimation(context, AlertAnimateUtil.getAnimRes(gravity, false))
    }

    /**
     * The flag is set before addView so isShowing is true as soon as the sheet has a parent.
     */
    private fun showView(view: View?) {
        showing = true
        decorView!!.addView(view)
        contentContainer!!.startAnimation(inAnimation)
    }

    private fun initView() {
        val context = contextWeak!!.get() ?: return
        val inflater = LayoutInflater.from(context)
        // The cast throws ClassCastException for a non-Activity context; the sheet overlays
        // android.R.id.content.
        decorView = (context as Activity).window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // Passing decorView with attachToRoot false gives layout params without attaching;
        // showView attaches later.
        sheetView = inflater.inflate(R.layout.layout_sheetview, decorView, false) as ViewGroup
        sheetView!!.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentContainer = sheetView!!.findViewById<ViewGroup>(R.id.content_container)
        layoutParams.gravity = Gravity.BOTTOM
        contentContainer!!.layoutParams = layoutParams
        gravity = Gravity.BOTTOM
        // Inflates the payment layout straight into content_container, which initData then
        // searches.
        inflater.inflate(R.layout.layout_bottom_pay, contentContainer)
        initData()
    }

    /*初始化数据交互*/
    @SuppressLint("SetTextI18n")
    protected fun initData() {
        contentContainer!!.findViewById<TextView>(R.id.mTv_pay_buy_way).text = buyWayText
        // For example, datas of ["99"] shows 99元, while an empty array throws
        // ArrayIndexOutOfBoundsException.
        contentContainer!!.findViewById<TextView>(R.id.mTvPayMoney).text = "${moneyArray!![0]}元"
        val ll_lvWeChat = contentContainer!!.findViewById<LinearLayout>(R.id.ll_lvWeChat)
        val ll_lvAlipay = contentContainer!!.findViewById<LinearLayout>(R.id.ll_lvAlipay)
        val mIvWeChat = contentContainer!!.findViewById<ImageView>(R.id.mIvWeChat)
        val mIvAlipay = contentContainer!!.findViewById<ImageView>(R.id.mIvAlipay)
        mIvWeChat.isSelected = true
        // -1 marks the pay button, so OnTextClickListener dismisses after reporting.
        contentContainer!!.findViewById<Button>(R.id.mBtnPay).setOnClickListener(OnTextClickListener(-1))
        // Each row and its icon set the same state, so a tap on either switches type and keeps
        // just one icon selected.
        ll_lvWeChat.onClick {
            mIvAlipay.isSelected = false
            mIvWeChat.isSelected = true
            payType = 1
        }
        ll_lvAlipay.onClick {
            mIvAlipay.isSelected = true
            mIvWeChat.isSelected = false
            payType = 2
        }
        mIvWeChat.onClick {
            mIvAlipay.isSelected = false
            mIvWeChat.isSelected = true
            payType = 1
        }
        mIvAlipay.onClick {
            mIvAlipay.isSelected = true
            mIvWeChat.isSelected = false
            payType = 2
        }
    }

    /**
     * Parses the first amount with toInt on every click, so text such as "9.9" throws
     * NumberFormatException.
     */
    inner class OnTextClickListener internal constructor(private val type: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(PayData(moneyArray!![0].toInt(), payType), type)
            }
            // Only the pay button's -1 dismisses the sheet.
            if (type == -1) {
                dismiss()
            }
        }
    }


    /**
     * setContext and setDatas must be called before create, because the constructor needs both.
     * Every setter except setOnItemClickListener returns the Builder for chaining.
     */
    class Builder() {
        var context: Context? = null
            private set
        var datas: Array<String>? = null
            private set
        var listener: OnItemClickListener? = null
            private set
        var text: String? = null
            private set

        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        /**
         * Writes the same field as setListener, so the last call wins.
         */
        fun setOnItemClickListener(listener: OnItemClickListener?){
             this.listener = listener
        }

        fun setDatas(datas: Array<String>): Builder {
            this.datas = datas
            return this
        }

        fun setListener(onItemClickListener: OnItemClickListener): Builder {
            this.listener = onItemClickListener
            return this
        }

        fun setBuyWayText(text: String): Builder {
            this.text = text
            return this
        }



        /**
         * Inflates and loads the animations at once; nothing appears until show is called.
         */
        fun create(): PayView {
            return PayView(this)
        }
    }
}
