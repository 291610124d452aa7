/*
 * Shows the parking status of one car whose id arrives as the "key_car_status" intent extra. Setup
 * asks the presenter to load that status. The presenter's reply comes back through showCarStatus,
 * which fills the text views and keeps the response for the image viewer. The buttons close the
 * screen, open the image viewer, or start the fetch-car or fetch-goods screens with the same id
 * under "key_car_info_id".
 */
package com.garsafen.smartpark.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.customdialog.chatimgview.ShowImageView
import com.garsafen.customdialog.chatimgview.callback.ShowImageCallback
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.CarStatusResp
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.CarStatusPresenter
import com.garsafen.smartpark.presenter.view.CarStatusView
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_car_park.*
import org.jetbrains.anko.startActivity

class CarParkActivity : BaseMvpActivity<CarStatusPresenter>(),View.OnClickListener,CarStatusView {

    private lateinit var showImageView:ShowImageView
    private lateinit var carId:String
    /**
     * Null until showCarStatus runs; the image viewer callback reads it later.
     */
    private var carStatusResp:CarStatusResp? = null
    override fun initView() {
        // Injection fills presenter, so it must run before the presenter's view is set on the
        // next line.
        DaggerParkingComponent.builder().activityComponent(activityComponent).parkingModule(ParkingModule()).build().inject(this)
        presenter.view = this
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_park)
        initComponent()
    }

    @SuppressLint("SetTextI18n")
    private fun initComponent() {
        // The callback reads carStatusResp only when the viewer asks for the URL, so opening the
        // viewer before the status has loaded yields an empty URL.
        showImageView = ShowImageView(this).apply {
            setImageCallback(object : ShowImageCallback {
                override fun getImageUrl(): String {
                    return carStatusResp?.path ?: ""
                }
            })
        }
        carId = intent.getStringExtra("key_car_status")
        // Relies on presenter having been injected by initView; the result arrives later through
        // showCarStatus.
        presenter.loadCarStatus(carId)
        mBtnBack.setClickListener(this)
        mStvChatImage.setClickListener(this)
        mStvFetchCar.setClickListener(this)
        mStvFetchGoodss.setClickListener(this)
    }
    @SuppressLint("SimpleDateFormat")
    private fun formatStayTime(time: Long):String{
        val date = Date(time)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return format.format(date)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mBtnBack ->{
                finish()
            }
            R.id.mStvChatImage->{
                showImageView.show()
            }
            R.id.mStvFetchCar->{
                startActivity<FetchCarInfoActivity>("key_car_info_id" to carId)
            }
            R.id.mStvFetchGoodss->{
                startActivity<FetchGoodsInfoActivity>("key_car_info_id" to carId)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showCarStatus(carStatusResp: CarStatusResp) {
        this.carStatusResp = carStatusResp
        mTvParkName.text = carStatusResp.licenseOrCode
        mTvCarAddress.text = carStatusResp.parkName
        mTvStayTime.text = "停车时间：${formatStayTime(carStatusResp.stayTime)}"
        // Hours and minutes are shown as sent, not derived from stayTime; stayHour 2 and
        // stayMinute 5 give "停车时长：2小时5分钟".
        mTvTotalStopTime.text = "停车时长：${carStatusResp.stayHour}小时${carStatusResp.stayMinute}分钟"
    }
}
