// Stand-in for AMap's com.amap.api.navi.AmapPageType (navigation SDK not served here).
package com.amap.api.navi;

public enum AmapPageType {
    /**
     * AMap also defines ROUTE.
     */
    NAVI
}
