// Stand-in for the AMap 3D map SDK: a marker kept by AMap (nothing is drawn).
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) { this.options = options; }

    public void showInfoWindow() { infoWindowShown = true; }

    public MarkerOptions getOptions() { return options; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
}
