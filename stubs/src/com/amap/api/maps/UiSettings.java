// Stand-in for the AMap 3D map SDK: map control switches (kept, nothing drawn).
package com.amap.api.maps;

public class UiSettings {
    private boolean myLocationButtonEnabled, zoomControlsEnabled = true;

    public void setMyLocationButtonEnabled(boolean b) { myLocationButtonEnabled = b; }
    public void setZoomControlsEnabled(boolean b) { zoomControlsEnabled = b; }
}
