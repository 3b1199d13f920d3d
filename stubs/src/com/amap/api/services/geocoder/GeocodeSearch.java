// Stand-in for the AMap search SDK: reverse geocoding to the nearest place of the table, answered on the main looper (1000 = success).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.Place;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) { }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener l) { listener = l; }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        Place p = query == null || query.point == null ? null
                : Place.nearest(query.point.getLatitude(), query.point.getLongitude());
        // The street point is the queried point itself: callers navigate to it.
        final RegeocodeResult result = p == null ? null : new RegeocodeResult(
                new RegeocodeAddress(p.city, p.district, "", new StreetNumber(p.street, query.point)));
        final int code = p == null ? 1901 : 1000;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(result, code);
            }
        });
    }
}
