package com.garsafen.customdialog.protocolview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.customdialog.R
import com.garsafen.customdialog.protocolview.callback.ProtocolCallback

/**
 * 政策协议 dialog
 */
class ProtocolView(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {

    /**
     * Must be set before the first show(), because onCreate reads it and would otherwise throw.
     */
    private lateinit var mProtocolCallback: ProtocolCallback

    /**
     * Back and outside touch are blocked, so only the two buttons close this flow.
     */
    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_protocol_alert)
        initView()
    }

    private fun initView() {
        val mTvProtocol: TextView = findViewById(R.id.mTvUseragreement)
        mTvProtocol.text = mProtocolCallback.getText()

        val mTvRefuse: TextView = findViewById(R.id.mTvRefuse)
        // The click only reports the choice. Dismissing is left to the callback.
        mTvRefuse.onClick {
            this.mProtocolCallback.onAgreeResult(false)
        }

        val mTvAgree: TextView = findViewById(R.id.mTvAgree)
        mTvAgree.onClick {
            this.mProtocolCallback.onAgreeResult(true)
        }
    }

    fun setProtocolCallback(protocolCallback: ProtocolCallback) {
        this.mProtocolCallback = protocolCallback
    }

}
