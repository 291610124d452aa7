package com.garsafen.customdialog.protocolview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.customdialog.R
import com.garsafen.customdialog.protocolview.callback.ProtocolCallback

/**
 * Not cancelable by back or outside touch, so the user has to choose agree or refuse.
 */
class MianMiProtocolView(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {

    /**
     * Must be set before the first show(), because onCreate reads it; otherwise access throws.
     */
    private lateinit var mProtocolCallback: ProtocolCallback

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_mianmi_protocol_alert)
        initView()
    }

    private fun initView() {
        val mTvProtocol: TextView = findViewById(R.id.mTvProtocol)
        mTvProtocol.text = mProtocolCallback.getText()

        val mTvRefuse: TextView = findViewById(R.id.mTvRefuse)
        // Neither button dismisses the dialog; the callback has to do that.
        mTvRefuse.onClick {
            this.mProtocolCallback.onAgreeResult(false)
        }

        // The agree button reports true and the refuse button reports false.
        val mTvAgree: TextView = findViewById(R.id.mTvAgree)
        mTvAgree.onClick {
            this.mProtocolCallback.onAgreeResult(true)
        }
    }

    fun setProtocolCallback(protocolCallback: ProtocolCallback) {
        this.mProtocolCallback = protocolCallback
    }
}
