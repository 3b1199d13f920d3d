// Stand-in for the AMap search SDK: keyword search over the place table, answered on the main looper (1000 = success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.Place;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyWord, city;
        private int pageSize = 20, pageNum;

        /**
         * The category (ctgr) is ignored here, while the AMap SDK narrows its search to it.
         */
        public Query(String keyWord, String ctgr, String city) {
            this.keyWord = keyWord == null ? "" : keyWord.trim();
            this.city = city == null ? "" : city.trim();
        }

        public void setPageSize(int size) { pageSize = size; }
        public void setPageNum(int num) { pageNum = num; }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) { this.query = query; }

    public void setOnPoiSearchListener(OnPoiSearchListener l) { listener = l; }

    public void searchPOIAsyn() {
        // The search runs on the calling thread, and only the answer is posted. The AMap SDK
        // searches over the network, off the caller's thread.
        final PoiResult result = new PoiResult(search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPoiSearched(result, 1000);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        // the city only ranks: its places come first, then those elsewhere
        List<Place> places = new ArrayList<>(Place.all());
        if (!query.city.isEmpty()) places.sort(Comparator.comparing((Place p) -> !p.city.contains(query.city)));
        ArrayList<PoiItem> hits = new ArrayList<>();
        String k = query.keyWord;
        int skip = (Math.max(query.pageNum, 1) - 1) * query.pageSize; // page 0 and 1 are both the first page
        for (Place p : places) {
            // Only plain substring matches over these four fields count here, unlike the AMap
            // SDK's server-side search.
            if (!(p.district.contains(k) || p.city.contains(k) || p.province.contains(k) || p.street.contains(k))) continue;
            if (skip-- > 0) continue;
            if (hits.size() >= query.pageSize) break;
            hits.add(new PoiItem(p.city + p.district + p.street, p.address(), new LatLonPoint(p.lat, p.lng),
                    p.province, p.city, p.district));
        }
        return hits;
    }
}
