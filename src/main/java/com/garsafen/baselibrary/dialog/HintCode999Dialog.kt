/*
 * A fixed-content hint dialog that ignores back presses and closes when its agree button is
 * tapped.
 */
package com.garsafen.baselibrary.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.garsafen.baselibrary.R
import com.garsafen.baselibrary.ext.onClick

/**
 * 提示框
 */
class HintCode999Dialog @JvmOverloads constructor(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {

    init {
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_hint_code999_dialog)
        initView()
    }

    private fun initView() {
        // Calling cancel after dismiss still notifies any cancel listener attached to the dialog.
        findViewById<TextView>(R.id.mTvAgree).onClick {
            dismiss()
            cancel()
        }
    }
}
