/*
 * Small map helpers that report the installed map clients and parse coordinate strings.
 */
package com.garsafen.smartpark.util

import android.content.Context
import com.amap.api.maps.model.LatLng
import com.garsafen.baselibrary.utils.AppUtils

object MapDevUtils {

    /**
     * Checks three fixed package names and adds their display names in that fixed order, returning
     * an empty list when none is installed.
     */
    fun listInstalledMapApps(context: Context): List<String> {
        val apps = arrayListOf<String>()
        if (AppUtils.isPackageInstalled(context, "com.baidu.BaiduMap")){ //百度地图客户端
            apps.add("百度地图")
        }
        if (AppUtils.isPackageInstalled(context, "com.autonavi.minimap")){ //高德地图客户端
            apps.add("高德地图")
        }
        if (AppUtils.isPackageInstalled(context, "com.tencent.map")){ //腾讯地图客户端
            apps.add("腾讯地图")
        }
        return apps
    }

    /**
     * Expects longitude first, so "120.1,30.2" becomes LatLng(30.2, 120.1). A string without a
     * comma throws IndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    fun parseLatLng(latLngStr: String): LatLng {
        val items = latLngStr.split(",")
        return LatLng(items[1].toDouble(), items[0].toDouble()) //LatLng(纬度，经度)
    }

}
