/*
 * Shows the appeal page, whose phone entry dials a fixed service number directly. On Android M and
 * later it first requests CALL_PHONE at runtime and shows a permission dialog when the user
 * refuses.
 */
package com.garsafen.carmanger.ui.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.tbruyelle.rxpermissions2.RxPermissions
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ui.activity.BaseActivity
import com.garsafen.carmanger.R
import kotlinx.android.synthetic.main.activity_appeal.*

/**
 * 申诉页面
 */
class AppealActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appeal)
        initViews()
    }

    private fun initViews() {
        mStvPhone.onClick {
            callServicePhone()
        }
    }

    // Created lazily, so it is built only when a call is first attempted.
    private val rxPermissions by lazy { RxPermissions(this) }

    private fun callServicePhone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe({
                if (it) {
                    val intent = Intent()
                    // ACTION_CALL places the call without opening the dialer first, which is why
                    // CALL_PHONE must be granted.
                    intent.action = Intent.ACTION_CALL
                    intent.data = Uri.parse("tel:\$021-00000000")
                    startActivity(intent)
                } else {
                    showPermissionDialog()  //未打开权限
                }
            })
        } else {
            // Before M, CALL_PHONE is granted at install.
            startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:\$021-00000000")))
        }
    }
}
