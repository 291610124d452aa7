// Stand-in only (no such class in AMap's search SDK): the place list that the stand-in Inputtips
// and PoiSearch search instead of AMap's servers, read from the classpath file /amap/places.json
// (stubs/resources/amap/places.json): an array of {name, district, address, lat, lng}.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceList {
    public static final class Place {
        public final String name;
        public final String district;
        public final String address;
        public final double lat;
        public final double lng;

        Place(String name, String district, String address, double lat, double lng) {
            this.name = name;
            this.district = district;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static List<Place> places;

    private PlaceList() {
    }

    /**
     * Loads the file on the first call and keeps it; a failed load throws IllegalStateException
     * and leaves places null, so the next call reads the file again.
     */
    public static synchronized List<Place> all() {
        if (places == null) places = load();
        return places;
    }

    private static List<Place> load() {
        try (InputStream in = PlaceList.class.getResourceAsStream("/amap/places.json")) {
            if (in == null) throw new IllegalStateException("/amap/places.json is not on the classpath");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            List<Place> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // A missing or non-numeric field fails the whole load, not just this entry.
                list.add(new Place(o.getString("name"), o.getString("district"), o.getString("address"),
                        o.getDouble("lat"), o.getDouble("lng")));
            }
            return Collections.unmodifiableList(list);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read /amap/places.json", e);
        }
    }
}
