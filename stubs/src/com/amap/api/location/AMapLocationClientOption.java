// Stand-in for the AMap location SDK: client options (only once-location changes behaviour).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    /**
     * Mode and timeout are kept but never read here, unlike the AMap SDK, which uses them.
     */
    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    long httpTimeOut = 30000L;
    boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) { this.mode = mode; return this; }
    public AMapLocationClientOption setHttpTimeOut(long ms) { httpTimeOut = ms; return this; }
    public AMapLocationClientOption setOnceLocation(boolean once) { onceLocation = once; return this; }
}
