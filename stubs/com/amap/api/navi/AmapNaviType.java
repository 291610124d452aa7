// Stand-in for AMap's com.amap.api.navi.AmapNaviType (navigation SDK not served here).
package com.amap.api.navi;

public enum AmapNaviType {
    /**
     * AMap also defines WALK and RIDE.
     */
    DRIVER
}
