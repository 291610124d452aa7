/*
 * Shows a non-cancelable tip dialog whose content text comes from a CarTipCallback and whose agree
 * button dismisses it.
 */
package com.garsafen.customdialog.cartipview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.customdialog.R
import com.garsafen.customdialog.cartipview.callback.CarTipCallback
import kotlinx.android.synthetic.main.layout_car_tip_dialog.*

class CarTipView @JvmOverloads constructor(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {

    init {
        setCancelable(false)
    }

    private lateinit var mCarTipCallback: CarTipCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_car_tip_dialog)
        initView()
    }

    private fun initView() {
        mTvAgree.onClick {
           dismiss()
        }
        // onCreate runs this on first show, so setTipCallback must be called before then, or
        // reading the unset lateinit callback throws.
        mTvContent.text = mCarTipCallback.getTipText()
    }

    fun setTipCallback(carTipCallback: CarTipCallback) {
        this.mCarTipCallback = carTipCallback
    }


}
