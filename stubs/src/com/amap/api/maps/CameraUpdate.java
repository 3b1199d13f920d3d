// Stand-in for the AMap 3D map SDK: a camera move (a centre and zoom, or bounds and padding).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bounds;
    public final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target; this.zoom = zoom; this.bounds = bounds; this.padding = padding;
    }
}
