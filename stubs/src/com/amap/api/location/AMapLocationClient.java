// Stand-in for the AMap location SDK: reports the device's last known position (LocationManager) with its nearest place.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.Place;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    static final long REPEAT_MS = 3000L;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (option.onceLocation) started = false;
            else handler.postDelayed(this, REPEAT_MS);
            AMapLocation l = locate();
            if (listener != null) listener.onLocationChanged(l);
        }
    };

    public AMapLocationClient(Context context) { this.context = context; }

    public void setLocationListener(AMapLocationListener l) { listener = l; }
    public void setLocationOption(AMapLocationClientOption o) { if (o != null) option = o; }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * Unlike the AMap SDK, which runs its own positioning, this stub never requests a new fix: it
     * only reads the platform's last known location from the GPS, network and other providers. The
     * option's mode and timeout play no part.
     */
    private AMapLocation locate() {
        Location last = null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            List<String> providers = new ArrayList<>();
            providers.add(LocationManager.GPS_PROVIDER);
            providers.add(LocationManager.NETWORK_PROVIDER);
            try { providers.addAll(lm.getAllProviders()); } catch (RuntimeException ignored) { }
            for (String p : providers) {
                try { last = lm.getLastKnownLocation(p); } catch (RuntimeException ignored) { }
                if (last != null) break;
            }
        }
        if (last == null) {
            AMapLocation none = new AMapLocation("lbs");
            none.errorCode = 12;
            none.errorInfo = "no position: no provider has a last known location (or permission missing)";
            return none;
        }
        AMapLocation l = new AMapLocation(last);
        Place p = Place.nearest(l.getLatitude(), l.getLongitude());
        if (p != null) {
            l.province = p.province; l.city = p.city; l.district = p.district;
            l.adCode = p.adcode; l.address = p.address();
        }
        return l;
    }
}
