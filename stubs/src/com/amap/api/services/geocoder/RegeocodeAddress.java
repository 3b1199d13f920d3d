// Stand-in for the AMap search SDK: a reverse-geocoded address.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String city, district, township;
    private final StreetNumber streetNumber;

    RegeocodeAddress(String city, String district, String township, StreetNumber streetNumber) {
        this.city = city; this.district = district; this.township = township; this.streetNumber = streetNumber;
    }

    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getTownship() { return township; }
    public StreetNumber getStreetNumber() { return streetNumber; }
}
