// Stand-in for AMap's com.amap.api.services.poisearch.PoiSearch (AMap's POI server): answers on the
// main Looper with the places of the stand-in PlaceList within the bound's radius whose name
// contains the query keyword (an empty keyword matches all), nearest first, at most pageSize, code
// 1000. Without a bound every place matches and distances are -1.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        /** range: radius in metres. */
        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Filters and sorts on the calling thread and ignores category, city and any page number; AMap
     * searches on its server instead.
     */
    public void searchPOIAsyn() {
        String keyword = query.getQueryString() == null ? "" : query.getQueryString();
        ArrayList<PoiItem> found = new ArrayList<>();
        int i = 0;
        for (PlaceList.Place p : PlaceList.all()) {
            i++;
            if (!p.name.contains(keyword)) continue;
            // Ids are "stub" plus the place's 1-based position in the file, counted before the
            // keyword filter, so they stay the same across searches.
            PoiItem item = new PoiItem("stub" + i, new LatLonPoint(p.lat, p.lng), p.name, p.address);
            if (bound != null) {
                LatLonPoint c = bound.getCenter();
                float d = AMapUtils.calculateLineDistance(new LatLng(c.getLatitude(), c.getLongitude()), new LatLng(p.lat, p.lng));
                if (d > bound.getRange()) continue;
                item.setDistance(Math.round(d));
            }
            found.add(item);
        }
        // The sort is stable, so without a bound (all -1) the file order is kept.
        Collections.sort(found, Comparator.comparingInt(PoiItem::getDistance));
        final ArrayList<PoiItem> page = new ArrayList<>(found.subList(0, Math.min(found.size(), query.getPageSize())));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(page), 1000);
        });
    }
}
