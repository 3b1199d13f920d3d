// Stand-in for the AMap 3D map SDK: the rectangle spanned by some coordinates.
package com.amap.api.maps.model;

public class LatLngBounds {
    public final LatLng southwest, northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) { this.southwest = southwest; this.northeast = northeast; }

    public static class Builder {
        private double s = Double.NaN, w, n, e;

        public Builder include(LatLng p) {
            if (p == null) return this;
            if (Double.isNaN(s)) { s = n = p.latitude; w = e = p.longitude; }
            else {
                s = Math.min(s, p.latitude); n = Math.max(n, p.latitude);
                w = Math.min(w, p.longitude); e = Math.max(e, p.longitude);
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(s)) throw new IllegalStateException("no included points");
            return new LatLngBounds(new LatLng(s, w), new LatLng(n, e));
        }
    }
}
