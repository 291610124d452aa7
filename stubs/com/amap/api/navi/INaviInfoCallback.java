// Stand-in for AMap's com.amap.api.navi.INaviInfoCallback (navigation SDK not served here). It
// declares no methods: the app's BaseINaviInfoCallback declares its own callbacks with plain `fun`
// (no `override`) and StopPlaceItemFragment overrides none, so any SDK method declared here would
// either clash with those (hiding without `override`) or be left unimplemented.
package com.amap.api.navi;

public interface INaviInfoCallback {
}
