/*
 * Shows the remaining VIP days taken from a VipInfoResp passed in the launching intent.
 */
package com.garsafen.myvip.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import com.garsafen.baselibrary.ui.activity.BaseActivity
import com.garsafen.myvip.R
import com.garsafen.myvip.data.protocol.VipInfoResp
import kotlinx.android.synthetic.main.activity_platnum_card_success.*

class PlatNumVipSuccessActivity : BaseActivity() {

    private var vipInfo: VipInfoResp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_platnum_card_success)
        showLeaveTime()
    }

    @SuppressLint("SetTextI18n")
    private fun showLeaveTime() {
        // A missing extra gives null, and the text view then keeps its layout text.
        vipInfo = intent.getParcelableExtra("key_sp_vip_info")
        vipInfo?.let {
            // useTime is shown as the day count, for example 30 becomes a label ending in 30天.
            mTvLeaveTime.text = "剩余天数：${it.useTime}天"
        }
    }
}
