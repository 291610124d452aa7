// Stand-in for AMap's com.amap.api.navi.AmapNaviPage (navigation SDK not served here): opens the
// stand-in AmapRouteActivity with the start and end names; no route is computed and the callback
// is never called.
package com.amap.api.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    private AmapNaviPage() {
    }

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    /**
     * The callback, way points, navi type and page type are ignored; AMap plans and shows the
     * route instead.
     */
    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Intent intent = new Intent(context, AmapRouteActivity.class);
        if (params.getStart() != null) intent.putExtra(AmapRouteActivity.EXTRA_START_NAME, params.getStart().getName());
        if (params.getEnd() != null) intent.putExtra(AmapRouteActivity.EXTRA_END_NAME, params.getEnd().getName());
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
