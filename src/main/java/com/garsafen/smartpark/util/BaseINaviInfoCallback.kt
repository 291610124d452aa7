/*
 * Supplies empty default bodies for AMap navigation callbacks, so an implementer overrides only
 * the events it cares about instead of stubbing the whole interface. The void callbacks do
 * nothing, and the three custom-view getters return null, so no custom view is supplied unless an
 * implementer provides one.
 */
package com.garsafen.smartpark.util

import android.view.View
import com.amap.api.navi.INaviInfoCallback
import com.amap.api.navi.model.AMapNaviLocation

/**
 * 导航回调的空实现，按需重写
 */
interface BaseINaviInfoCallback: INaviInfoCallback {

    fun onNaviStarted() {
        //nothing
    }

    fun onLocationChange(location: AMapNaviLocation?) {
        //nothing
    }

    fun onGetNavigationText(text: String?) {
        //nothing
    }

    fun onSpeakingStateChanged(flag: Boolean) {
        //nothing
    }

    fun onCalculateRouteSuccess(routeIds: IntArray?) {
        //nothing
    }

    /**
     * Returning null here, as the bottom-view and traffic-view getters also do, hands the
     * navigator no custom view unless an implementer overrides the getter.
     */
    fun getCustomNaviView(): View? {
        return null
    }

    fun onGpsOpenStatus(flag: Boolean) {
        //nothing
    }

    fun onStrategyChanged(strategy: Int) {
        //nothing
    }

    fun getCustomNaviBottomView(): View? {
        return null
    }

    fun onTrafficStatusUpdate(status: Int){
        //nothing
    }

    fun onStartNavi(type: Int) {
        //nothing
    }

    fun onNaviStopped() {
        //nothing
    }

    fun onReCalculateRoute(reason: Int) {
        //nothing
    }

    fun getCustomTrafficView(): View? {
        return null
    }

    fun onArrivedDestination(wayID: Int) {
        //nothing
    }

    fun onArrivedWayPoint(wayID: Int) {
        //nothing
    }

    fun onNaviInfoUpdated(info: Int) {
        //nothing
    }

    fun onEnvironmentChanged(environment: Int) {
        //nothing
    }

    fun onRouteRefresh(isReCalculate: Int) {
        //nothing
    }

    fun onMapModeChanged(state: Int) {
        //nothing
    }
}
