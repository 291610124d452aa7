// Stand-in for AMap's com.amap.api.maps.model.BitmapDescriptor (map SDK not served here): a marker
// image, kept either as a bitmap or as a resource id.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /**
     * Gives null for a descriptor made from a resource id, where AMap decodes the resource into a
     * bitmap.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
