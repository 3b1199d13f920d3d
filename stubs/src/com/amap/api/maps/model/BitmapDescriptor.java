// Stand-in for the AMap 3D map SDK: an icon reference (a drawable resource id; nothing is drawn).
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final int resId;

    BitmapDescriptor(int resId) { this.resId = resId; }
}
