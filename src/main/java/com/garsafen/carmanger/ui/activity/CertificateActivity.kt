/*
 * Shows a certified car's licence image and a success line with its plate number. Both come from
 * the CarMangerListResp parcelable passed in the intent under KEY_PLATENO_INFO.
 */
package com.garsafen.carmanger.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.garsafen.baselibrary.ui.activity.BaseActivity
import com.garsafen.baselibrary.utils.GlideUtils
import com.garsafen.carmanger.R
import com.garsafen.carmanger.data.protocol.CarMangerListResp
import kotlinx.android.synthetic.main.activity_certificate.*

class CertificateActivity : BaseActivity() {

    private var carInfo: CarMangerListResp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_certificate)
        loadCertificate()
    }

    @SuppressLint("SetTextI18n")
    private fun loadCertificate() {
        carInfo = intent.getParcelableExtra("KEY_PLATENO_INFO")
        // If the extra is missing, carInfo stays null and both views keep their layout defaults.
        carInfo?.let {
            GlideUtils.loadCenterCrop(this@CertificateActivity, it.image, mIvCarCertificate)
            mTvCertificateNum.text = "${it.plateNo}已认证成功"
        }
    }
}
