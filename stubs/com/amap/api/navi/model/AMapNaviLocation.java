// Stand-in for AMap's com.amap.api.navi.model.AMapNaviLocation (navigation SDK not served here);
// only named as a parameter type by the app.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
