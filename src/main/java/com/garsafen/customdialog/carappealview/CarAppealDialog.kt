/*
 * Shows a non-cancelable dialog with a fixed layout that closes itself one second after it is
 * shown.
 */
package com.garsafen.customdialog.carappealview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.garsafen.customdialog.R

class CarAppealDialog @JvmOverloads constructor(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {

    init {
        setCancelable(false)
    }

    private val handler: Handler

    init {
        handler = Handler(Looper.getMainLooper())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layou_car_appeal_dialog)
    }

    override fun show() {
        super.show()
        // The delayed task runs on the main looper, so dismiss and cancel happen on the UI thread;
        // each call to show posts another task.
        handler.postDelayed({
            dismiss()
            cancel()
        }, 1000)
    }
}
