// Stand-in support for the AMap location/search SDKs: the place table (places.txt) they answer from.
package com.amap.api;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Place {
    public final String province, city, district, adcode, street;
    public final double lat, lng;
    private static List<Place> all;

    private Place(String[] f) {
        province = f[0]; city = f[1]; district = f[2]; adcode = f[3];
        lat = Double.parseDouble(f[4]); lng = Double.parseDouble(f[5]); street = f[6];
    }

    public String address() {
        return province + city + district + street;
    }

    /** Rows of /com/amap/api/places.txt: province, city, district, adcode, lat, lng, street (tab-separated). */
    public static synchronized List<Place> all() {
        if (all == null) {
            List<Place> list = new ArrayList<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(
                    Place.class.getResourceAsStream("/com/amap/api/places.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    String[] f = line.trim().split("\t");
                    if (f.length == 7) list.add(new Place(f));
                }
            } catch (Exception e) {
                throw new IllegalStateException("place table /com/amap/api/places.txt not readable", e);
            }
            all = list;
        }
        return all;
    }

    /** The place closest to the point (longitude difference scaled by cos(latitude)). */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestD = Double.MAX_VALUE, k = Math.cos(Math.toRadians(lat));
        for (Place p : all()) {
            double dy = p.lat - lat, dx = (p.lng - lng) * k, d = dx * dx + dy * dy;
            if (d < bestD) { bestD = d; best = p; }
        }
        return best;
    }
}
