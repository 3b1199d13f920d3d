// Stand-in for the AMap search SDK: the street part of a reverse-geocoded address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class StreetNumber {
    private final String street;
    private final LatLonPoint point;

    StreetNumber(String street, LatLonPoint point) { this.street = street; this.point = point; }

    public String getStreet() { return street; }
    public LatLonPoint getLatLonPoint() { return point; }
}
