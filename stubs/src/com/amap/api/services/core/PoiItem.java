// Stand-in for the AMap search SDK: one search hit (a row of the place table).
package com.amap.api.services.core;

public class PoiItem {
    private final String title, snippet, provinceName, cityName, adName;
    private final LatLonPoint point;

    /**
     * The AMap SDK's public constructor takes an id, point, title and snippet. This stub's
     * constructor also takes the area names.
     */
    public PoiItem(String title, String snippet, LatLonPoint point, String provinceName, String cityName, String adName) {
        this.title = title; this.snippet = snippet; this.point = point;
        this.provinceName = provinceName; this.cityName = cityName; this.adName = adName;
    }

    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public LatLonPoint getLatLonPoint() { return point; }
    public String getProvinceName() { return provinceName; }
    public String getCityName() { return cityName; }
    public String getAdName() { return adName; }

    @Override
    public String toString() { return title; }
}
