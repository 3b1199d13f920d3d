/*
 * Hosts a map view and passes each activity lifecycle callback on to the map view method of the
 * same name: create, resume, pause, destroy and state saving. The saved Bundle goes through on
 * create and on save.
 */
package com.belvono.cz.view.activity;

import android.os.Bundle;

import com.amap.api.maps.MapView;
import com.belvono.cz.R;

/**
 * 车辆地图：a bare map screen.
 */
public class CarMapActivity extends BaseActivity {
    private MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_map);
        mapView = findViewById(R.id.map_car);
        // The map view gets onCreate here, right after it is looked up, and before any of the
        // other forwarded callbacks can run.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
