// Stand-in for the AMap 3D map SDK: makes camera moves.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) { return new CameraUpdate(target, zoom, null, 0); }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        LatLng c = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        // Zoom stays NaN here, while the AMap SDK fits the zoom to the bounds and padding.
        return new CameraUpdate(c, Float.NaN, bounds, padding);
    }
}
