// Stand-in for the AMap 3D map SDK: the map view, a plain empty FrameLayout holding an AMap.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) { super(context); }
    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MapView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public AMap getMap() { return map; }

    public void onCreate(Bundle savedInstanceState) { }
    public void onResume() { map.activate(); }
    public void onPause() { map.paused(); }
    public void onSaveInstanceState(Bundle outState) { }
    public void onDestroy() { map.paused(); }
}
