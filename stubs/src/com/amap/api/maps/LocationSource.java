// Stand-in for the AMap 3D map SDK: the my-location provider a map activates.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);
    void deactivate();
}
