package com.garsafen.customdialog.tipview

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent

/**
 * 提示框，自动消失
 */
class TipAlertView(private val context: Context) {

    private lateinit var tipDialog: TipDialog
    private val handler = Handler(Looper.getMainLooper())

    init {
        initDialog()
    }

    private fun initDialog() {
        tipDialog = TipDialog(context)
        tipDialog.setCancelable(false)
        tipDialog.setCanceledOnTouchOutside(true)
        // Back is handled here because setCancelable(false) would otherwise ignore it. Returning
        // false lets the event pass on.
        tipDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                tipDialog.dismiss()
            }
            return@setOnKeyListener false
        }
    }

    fun show() {
        // Shows only for a live Activity; any other context shows nothing.
        if (context is Activity) {
            if (context.isFinishing) {
                return
            }
            tipDialog.show()
        }
    }

    fun hide() {
        tipDialog.hide()
    }

    fun showThenDismiss(dismiss: OnDismiss?) {
        show()
        // If show() was skipped, the listener runs at once instead of after the delay.
        if (tipDialog.isShowing) {
            tipDialog.setOnDismissListener { _ ->
                dismiss?.onDismiss()
            }
            // Closes automatically after 1000 ms.
            handler.postDelayed({
                tipDialog.dismiss()
                tipDialog.cancel()
            }, 1000)
        } else {
            dismiss?.onDismiss()
        }
    }

    fun getTipDialog(): TipDialog {
        return tipDialog
    }

    interface OnDismiss {
        fun onDismiss()
    }
}
