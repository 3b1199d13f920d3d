// Stand-in for the AMap 3D map SDK: keeps markers, the last camera move and the my-location fix; draws nothing.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraUpdate camera;
    private LocationSource locationSource;
    private boolean myLocationEnabled, activated, loadPosted;
    private Location myLocation;
    private MyLocationStyle myLocationStyle;
    private OnMapLoadedListener loadedListener;
    private OnCameraChangeListener cameraListener;
    private final LocationSource.OnLocationChangedListener locationSink = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) { myLocation = location; }
    };

    AMap() { }

    public UiSettings getUiSettings() { return uiSettings; }
    public void setMyLocationStyle(MyLocationStyle style) { myLocationStyle = style; }
    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraListener = l; }

    public void setLocationSource(LocationSource source) { locationSource = source; }

    /** Enabling the my-location layer activates the location source, as the map does once it is shown. */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) activate();
        else if (activated && locationSource != null) { activated = false; locationSource.deactivate(); }
    }

    void activate() {
        if (myLocationEnabled && !activated && locationSource != null) {
            activated = true;
            locationSource.activate(locationSink);
        }
    }

    void paused() { activated = false; }

    /** The map "loads" once: the listener set at that time is called, posted to the main looper. */
    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        loadedListener = l;
        if (loadPosted) return;
        loadPosted = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadedListener != null) loadedListener.onMapLoaded();
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options);
        markers.add(m);
        return m;
    }

    public void animateCamera(CameraUpdate update) { camera = update; }

    /** Removes the markers; the camera stays where it is (QueryAddressActivity moves it, then clears). */
    public void clear() { markers.clear(); }

    public List<Marker> getMarkers() { return markers; }
    public CameraUpdate getCameraUpdate() { return camera; }
    public Location getMyLocation() { return myLocation; }
}
