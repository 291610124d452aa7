// Stand-in for AMap's com.amap.api.maps.CameraUpdateFactory (map SDK not served here).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate(p -> new CameraPosition(target, p.zoom, p.tilt, p.bearing));
    }

    /**
     * Accepts any zoom here, while the SDK holds zoom within the map's minimum and maximum levels.
     */
    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(p -> new CameraPosition(p.target, zoom, p.tilt, p.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(p -> new CameraPosition(target, zoom, p.tilt, p.bearing));
    }

    public static CameraUpdate changeBearing(final float bearing) {
        return new CameraUpdate(p -> new CameraPosition(p.target, p.zoom, p.tilt, bearing));
    }

    public static CameraUpdate changeTilt(final float tilt) {
        return new CameraUpdate(p -> new CameraPosition(p.target, p.zoom, tilt, p.bearing));
    }
}
