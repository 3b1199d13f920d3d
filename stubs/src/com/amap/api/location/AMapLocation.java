// Stand-in for the AMap location SDK: a position fix plus the place it lies in (errorCode 0 = OK).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int ERROR_CODE_UNKNOWN = 99;
    int errorCode;
    String errorInfo = "success";
    String province = "", city = "", district = "", adCode = "", address = "";

    public AMapLocation(String provider) { super(provider); }
    public AMapLocation(Location l) { super(l); }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getAdCode() { return adCode; }
    public String getAddress() { return address; }
}
