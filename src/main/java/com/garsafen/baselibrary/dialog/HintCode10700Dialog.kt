/*
 * A hint dialog that back presses cannot close and that shows text set by the caller; setHintText
 * has to run before the dialog is first shown, since onCreate copies the text into the view only
 * at that point.
 */
package com.garsafen.baselibrary.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.garsafen.baselibrary.R

/**
 * 提示框
 */
class HintCode10700Dialog(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {

    /**
     * Stays empty unless setHintText is called, and is read only inside initView.
     */
    private var hintText: String = ""

    init {
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layou_hint_code10700_dialog)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.mTvPayInfo).text = hintText
        findViewById<TextView>(R.id.mTvOk).setOnClickListener {
            dismiss()
            cancel()
        }
    }

    /**
     * Returns this dialog so calls can chain, for example setHintText(msg).show().
     */
    fun setHintText(text: String): HintCode10700Dialog {
        this.hintText = text
        return this@HintCode10700Dialog
    }
}
