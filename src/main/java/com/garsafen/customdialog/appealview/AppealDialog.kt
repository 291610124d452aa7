/*
 * Shows a non-cancelable notice dialog whose reason text comes from an AppealCallBack and whose
 * button dismisses it.
 */
package com.garsafen.customdialog.appealview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.customdialog.R
import com.garsafen.customdialog.appealview.callback.AppealCallBack
import kotlinx.android.synthetic.main.layout_appeal_dialog.*

class AppealDialog @JvmOverloads constructor(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {

    init {
        setCancelable(false)
    }


    private lateinit var appealCallBack: AppealCallBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_appeal_dialog)
        findViewById<TextView>(R.id.mTvIKnow).onClick {
            dismiss()
        }
        // This is read once in onCreate on first show, so setAppealCallBack must be called before
        // show, or the unset lateinit callback throws here.
        mTvRegReason.text = appealCallBack.getAppealReason()
    }


    fun setAppealCallBack(callBack: AppealCallBack) {
        this.appealCallBack = callBack
    }
}
