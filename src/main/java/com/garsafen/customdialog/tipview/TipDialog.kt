package com.garsafen.customdialog.tipview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.garsafen.customdialog.R
import com.garsafen.customdialog.tipview.callback.TipCallback

/**
 * 提示框
 */
class TipDialog(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {

    private var resultView: TextView? = null
    private var callback: TipCallback? = null

    init {
        // TipAlertView overrides this with setCancelable(false).
        setCancelable(true)
    }

    fun setCallback(callback: TipCallback?) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_tip_dialog)
        // resultView stays null until this point, so earlier setters do nothing.
        resultView = findViewById(R.id.mTvResult)
    }

    /**
     * Runs on every show, so text and color follow the current callback each time.
     */
    override fun onStart() {
        super.onStart()
        callback?.run {
            setResultText(this.getText())
            setResultColor(this.getTextColor())
        }
    }

    private fun setResultText(text: String) {
        resultView?.text = text
    }

    private fun setResultColor(color: Int) {
        resultView?.setTextColor(color)
    }
}
