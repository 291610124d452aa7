/*
 * Shows the splash for one second, then opens MainActivity and finishes. onCreate posts a delayed
 * message to a Handler. The Handler's callback reads the launch intent's data URI and, when one is
 * present, forwards its carInfoId query parameter as the carId extra. onDestroy clears pending
 * messages so the callback cannot run after the activity is gone.
 */
package com.garsafen.smartpark

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import com.garsafen.baselibrary.ui.activity.BaseActivity
import com.garsafen.smartpark.ui.activity.MainActivity

import org.jetbrains.anko.startActivity

class SplashActivity : BaseActivity() {
    private val delayMillis: Long = 1000
    private val handler = Handler(Handler.Callback {
        val uri = intent.data
        if (uri == null) {
            startActivity<MainActivity>()
            finish()
        } else {
            val carInfoId = uri.getQueryParameter("carInfoId")
            val intentTo = Intent(this, MainActivity::class.java)
            intentTo.putExtra("carId", carInfoId)
            startActivity(intentTo)
            finish()
        }

        true
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler.sendEmptyMessageDelayed(1, delayMillis)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }


}
