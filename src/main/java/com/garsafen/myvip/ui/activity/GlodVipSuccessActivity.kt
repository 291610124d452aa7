/*
 * Shows the remaining VIP days from a VipInfoResp passed in the intent and routes the two buttons:
 * one to the card screen, and the other to a purchase screen chosen by the days left.
 */
package com.garsafen.myvip.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseActivity
import com.garsafen.myvip.R
import com.garsafen.myvip.data.protocol.VipInfoResp
import kotlinx.android.synthetic.main.activity_my_vip_success.*
import org.jetbrains.anko.startActivity

class GlodVipSuccessActivity : BaseActivity(), View.OnClickListener {
    private  var vipInfo: VipInfoResp?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_vip_success)
        loadVipInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun loadVipInfo() {
         // If the extra is absent, vipInfo stays null and the remaining-days text is never set.
         vipInfo = intent.getParcelableExtra<VipInfoResp>("key_sp_vip_info")
        vipInfo?.let {
            mTvLeaveTime.text = "剩余天数：${it.useTime}天"
        }
        mStvMyVipCard.setClickListener(this)

        mBtnPayMoney.setClickListener(this)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mStvMyVipCard -> {
                startActivity<PlatNumCardActivity>()
            }
            R.id.mBtnPayMoney -> {
                // more than 30 days left leads to the platinum offer
                if ((vipInfo?.useTime ?: 0L) > 30) {
                    startActivity<PlatNumVipActivity>()
                } else {
                    startActivity<GlodVipActivity>()
                }

            }
        }

    }
}
