/*
 * Shows one parking lot card, built from a StopPlaceResp passed in the arguments under "data".
 * Price, "more" and vacancy views are hidden depending on the billing flag and lot type. Tapping
 * "go there" starts the built-in AMap navigation page directly, or offers it first in a bottom
 * sheet next to the installed external map apps. Tapping "more" asks the injected presenter for
 * the lot's charge rules. The result returns through showChargeRegulation and is shown in a
 * dialog. initViews must have injected the presenter and set its view before that tap.
 */
package com.garsafen.smartpark.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.CardView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Poi
import com.amap.api.navi.AmapNaviPage
import com.amap.api.navi.AmapNaviParams
import com.amap.api.navi.AmapNaviType
import com.amap.api.navi.AmapPageType
import com.coorchice.library.SuperTextView
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.fragment.BaseMvpFragment
import com.garsafen.baselibrary.utils.GPSUtil
import com.garsafen.baselibrary.widgets.bottomsheet.OnItemClickListener
import com.garsafen.baselibrary.widgets.bottomsheet.SheetView
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.ChargeRegulationResp
import com.garsafen.smartpark.data.protocol.StopPlaceResp
import com.garsafen.smartpark.dialog.ChargeRegulationDialog
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.GetChargeRegulationPresenter
import com.garsafen.smartpark.presenter.view.GetChargeRegulationView
import com.garsafen.smartpark.util.BaseINaviInfoCallback
import com.garsafen.smartpark.util.MapDevUtils

/**
 * 停车场信息显示
 */
class StopPlaceItemFragment : BaseMvpFragment<GetChargeRegulationPresenter>(), View.OnClickListener, GetChargeRegulationView,
  BaseINaviInfoCallback {
  /**
   * Set in initStopPlace and read later by the click handlers and startAmapNavi.
   */
  private var stopPlace: StopPlaceResp? = null

  override fun initViews() {
    DaggerParkingComponent.builder()
      .parkingModule(ParkingModule())
      .activityComponent(activityComponent)
      .build()
      .inject(this)
    // Links the presenter back to this fragment so its result reaches showChargeRegulation.
    presenter.view = this

  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // Inflated with a null parent, so the card is not attached here and the root's layout params
    // are not resolved against a container.
    return inflater.inflate(R.layout.layout_stop_place_item, null)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Runs after onCreateView has returned, because initStopPlace relies on view being non-null.
    initStopPlace()
  }

  @SuppressLint("SetTextI18n")
  private fun initStopPlace() {
    // With no "data" argument, nothing is filled and no click listeners are set.
    stopPlace = arguments?.getParcelable("data")
    stopPlace?.let { place ->
      val data = place.data
      // A billing flag of 2 hides the price views and the "more" link.
      if (data.isUseBilling == 2) {
        view!!.findViewById<TextView>(R.id.mStvPrice).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.mTvPrice).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.mTvMore).visibility = View.GONE
      }

      view!!.findViewById<TextView>(R.id.mTvParkName).text = data.parkName
      view!!.findViewById<TextView>(R.id.mTvDistance).text = data.distance.toString() + "m"
      view!!.findViewById<TextView>(R.id.mTvAddress).text = data.address
      // A price of 0.0 is written as a literal, because toString would give "0.0". Any other price
      // keeps Double formatting, so 5.0 shows as 首小时5.0元.
      if (data.price == 0.0) {
        view!!.findViewById<TextView>(R.id.mTvPrice).text = "首小时0元"
      } else {
        view!!.findViewById<TextView>(R.id.mTvPrice).text = "首小时" + data.price.toString() + "元"
      }
      view!!.findViewById<TextView>(R.id.mTvVacancy).text = data.vacancy.toString() + "个"
      // Type 1 gets both the P and Y icons and type 2 only the P icon. Any other type hides the
      // price, "more" and vacancy views.
      when (data.type) {
        1 -> {
          view!!.findViewById<ImageView>(R.id.mIvIconP).setImageResource(R.mipmap.icon_p_park)
          view!!.findViewById<ImageView>(R.id.mIvIconY).setImageResource(R.mipmap.icon_y)
        }
        2 -> {
          view!!.findViewById<ImageView>(R.id.mIvIconP).setImageResource(R.mipmap.icon_p_park)
        }
        else -> {
          view!!.findViewById<TextView>(R.id.mTvPrice).visibility = View.GONE
          view!!.findViewById<TextView>(R.id.mStvPrice).visibility = View.GONE
          view!!.findViewById<TextView>(R.id.mTvMore).visibility = View.GONE
          view!!.findViewById<TextView>(R.id.mTvVacancy).visibility = View.GONE
          view!!.findViewById<SuperTextView>(R.id.stvVacancy).visibility = View.GONE
        }
      }

      view!!.findViewById<CardView>(R.id.mCdGoThere).setClickListener(this)
      view!!.findViewById<TextView>(R.id.mTvMore).setClickListener(this)
    }

  }


  override fun onClick(v: View) {
    when (v.id) {
      R.id.mCdGoThere -> {
        // Throws if the lot has no location, because of the !! operator.
        val destination = MapDevUtils.parseLatLng(stopPlace?.data?.location!!)
        var installedNaviApps = MapDevUtils.listInstalledMapApps(context!!).toMutableList()
        installedNaviApps.let {
          // With no external map app found, the built-in navigation starts at once with no
          // chooser.
          if (it.size <= 0) {
            startAmapNavi(stopPlace?.currentLatLng!!, destination)
          } else {
            // 第一项为内置导航
            installedNaviApps.add(0, "内置地图")
            // Inserting the built-in entry at index 0 keeps each sheet index equal to the index in
            // installedNaviApps, which the else branch relies on.
            SheetView.Builder()
              .setContext(context!!)
              .setDatas(arrayOf(*installedNaviApps.toTypedArray()))
              .setItemClickListener(object : OnItemClickListener {
                override fun onItemClick(sheetView: Any, index: Int) {
                  // Index 0 is the built-in navigation, -1 does nothing, and any other index names
                  // an external app.
                  when (index) {
                    0 -> {
                      startAmapNavi(stopPlace?.currentLatLng!!, destination)
                    }
                    -1 -> {
                    }
                    else -> {
                      navigateToMap(installedNaviApps[index], destination)
                    }
                  }
                }
              })
              .build()
              .setOutsideTouchEnabled(true)
              .show()
          }
        }

      }
      R.id.mTvMore -> {
        // The response arrives later through showChargeRegulation, not as a return value.
        presenter.loadChargeRegulation(stopPlace!!.data.businessNo)
      }
    }
  }

  /**
   * Picks a URI by matching the app name against three literal names, which must equal the names
   * the chooser showed.
   */
  fun navigateToMap(app: String, latLng: LatLng) {
    var mapUri: Uri? = null
    // The converted pair is used only in the Baidu URI. The AMap and Tencent URIs take the raw
    // latitude and longitude.
    val bd09 = GPSUtil.transformCoordinate(latLng.latitude, latLng.longitude)
    when (app) {
      "高德地图" -> {
        mapUri =
          Uri.parse(
            "androidamap://route?sourceApplication=appName&slat=&slon=&sname=我的位置&dlat=" +
                latLng.latitude + "&dlon=" + latLng.longitude + "&dname=目的地&dev=0&t=0"
          )
      }
      "百度地图" -> {
        mapUri = Uri.parse("baidumap://map/geocoder?location=${bd09[0]},${bd09[1]}")
      }
      "腾讯地图" -> {
        mapUri =
          Uri.parse(
            "qqmap://map/routeplan?type=drive&from=&fromcoord=&to=目的地&tocoord=" +
                latLng.latitude +
                "," +
                latLng.longitude + "&policy=0&referer=appName"
          )
      }
    }
    // The view intent hands the URI to whichever installed app handles its scheme.
    startActivity(Intent(Intent.ACTION_VIEW, mapUri))
  }

  fun startAmapNavi(start: LatLng, end: LatLng) {
    // 第四个参数表示导航的方式， AmapNaviType.DRIVER为车辆导航， AmapNaviType.WALK为步行导航，不可以为null
    // 第五个参数是导航的UI风格，AmapPageType.NAVI是导航页面，AmapPageType.ROUTE是路线页面
    val myloc = Poi("当前位置", start, "")
    // The destination POI is labelled with the lot's address.
    val endLoc = Poi(stopPlace?.data?.address, end, "")
    val params =
      AmapNaviParams(
        myloc,
        null, endLoc, AmapNaviType.DRIVER, AmapPageType.NAVI
      )
    //设置内置语音播报，true是开启，false是关闭。
    params.isUseInnerVoice = true
    // 第一个参数是Context， 为当前页面的上下文或者Activity。
    // 第二个参数是  AmapNaviParams ，  为导航的起终点
    // 第三个参数是   INaviInfoCallback ， 为导航过程中回调接口。
    AmapNaviPage.getInstance().showRouteActivity(activity, params, this)
  }


  /**
   * A null response opens no dialog. A non-null one is logged and then shown.
   */
  override fun showChargeRegulation(resp: ChargeRegulationResp?) {
    Log.e("TAG", "停车场收费标准返回数据: $resp")
    resp?.let {
      ChargeRegulationDialog(context!!).setChargeRegulationResp(it).show()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
