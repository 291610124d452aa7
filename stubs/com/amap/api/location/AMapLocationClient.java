// Stand-in for AMap's com.amap.api.location.AMapLocationClient (the device's positioning): the
// position comes from the system property "amap.location" = "lat,lng" (read at each fix), default
// "31.230416,121.473701". startLocation reports a fix on the main Looper at once, then every
// option interval until stopLocation. With onceLocationLatest set it locates once, as the SDK does
// (that option also turns on single location): the one fix comes after WIFI_REFRESH_MS, the wait
// for a fresh Wi-Fi scan.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String LOCATION_PROPERTY = "amap.location";
    public static final String DEFAULT_LOCATION = "31.230416,121.473701";
    public static final long WIFI_REFRESH_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (listener != null) listener.onLocationChanged(currentFix());
            if (option.isOnceLocationLatest()) {
                started = false;
                return;
            }
            handler.postDelayed(this, option.getInterval());
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        if (option.isOnceLocationLatest()) handler.postDelayed(report, WIFI_REFRESH_MS);
        else handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Every fix has error code 0 here, while the SDK reports non-zero codes when locating fails.
     */
    private static AMapLocation currentFix() {
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), 0, "success");
    }
}
