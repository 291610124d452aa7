// Stand-in for AMap's com.amap.api.maps.Projection (map SDK not served here): the view's centre
// shows the camera target, and one pixel is 156543.03 * cos(latitude) / 2^zoom metres (web
// mercator, 256 px tiles); bearing and tilt are ignored.
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.LatLng;

public final class Projection {
    private static final double METRES_PER_DEGREE = 111320.0;
    private final AMap map;
    private final View view;

    Projection(AMap map, View view) {
        this.map = map;
        this.view = view;
    }

    private double metresPerPixel(LatLng target) {
        return 156543.03392 * Math.cos(Math.toRadians(target.latitude)) / Math.pow(2, map.getCameraPosition().zoom);
    }

    /**
     * Uses a flat approximation around the camera target, so points far from the centre drift from
     * the SDK's Mercator projection.
     */
    public LatLng fromScreenLocation(Point point) {
        LatLng target = map.getCameraPosition().target;
        double mpp = metresPerPixel(target);
        double dx = (point.x - view.getWidth() / 2.0) * mpp;
        double dy = (point.y - view.getHeight() / 2.0) * mpp;
        double lat = target.latitude - dy / METRES_PER_DEGREE;
        double lng = target.longitude + dx / (METRES_PER_DEGREE * Math.cos(Math.toRadians(target.latitude)));
        return new LatLng(lat, lng);
    }

    public Point toScreenLocation(LatLng latLng) {
        LatLng target = map.getCameraPosition().target;
        double mpp = metresPerPixel(target);
        double dy = (target.latitude - latLng.latitude) * METRES_PER_DEGREE / mpp;
        double dx = (latLng.longitude - target.longitude) * METRES_PER_DEGREE * Math.cos(Math.toRadians(target.latitude)) / mpp;
        return new Point((int) Math.round(view.getWidth() / 2.0 + dx), (int) Math.round(view.getHeight() / 2.0 + dy));
    }
}
