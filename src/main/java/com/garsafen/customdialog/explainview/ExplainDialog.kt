/*
 * Shows a fixed explanation layout as a Tip_AlertStyle dialog that closes only through its
 * mTvIKnow button.
 */
package com.garsafen.customdialog.explainview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.customdialog.R

class ExplainDialog(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_explain_dialog)
        findViewById<TextView>(R.id.mTvIKnow).onClick { dismiss() }
    }
    /**
     * With cancelable off, back presses and outside touches leave the dialog open.
     */
    init {
        setCancelable(false)
    }
}
