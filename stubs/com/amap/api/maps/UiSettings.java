// Stand-in for AMap's com.amap.api.maps.UiSettings (map SDK not served here): keeps the flags set.
package com.amap.api.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean compassEnabled = false;

    /**
     * Only stores the flag; unlike AMap, no control on any map is shown or hidden.
     */
    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
