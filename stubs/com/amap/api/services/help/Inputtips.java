// Stand-in for AMap's com.amap.api.services.help.Inputtips (AMap's tip server): answers on the main
// Looper with the places of the stand-in PlaceList whose name contains the keyword, code 1000.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Matches on the calling thread and ignores city, cityLimit and context; only delivery is
     * posted to the main thread, whereas AMap asks its server.
     */
    public void requestInputtipsAsyn() {
        String keyword = query.getKeyword() == null ? "" : query.getKeyword();
        final List<Tip> tips = new ArrayList<>();
        for (PlaceList.Place p : PlaceList.all()) {
            if (p.name.contains(keyword)) tips.add(new Tip(p.name, p.district, p.address, new LatLonPoint(p.lat, p.lng)));
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetInputtips(tips, 1000);
        });
    }
}
