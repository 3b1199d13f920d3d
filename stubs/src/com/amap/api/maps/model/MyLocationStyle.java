// Stand-in for the AMap 3D map SDK: look of the my-location dot.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private BitmapDescriptor icon;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { this.icon = icon; return this; }
}
