/*
 * A driver's reported position, with the user's name, car_no and mobile. The coordinates are
 * strings named latitude and longitude, unlike AddressInfo's lat and lot, so the two types cannot
 * be used in place of each other.
 */
package com.belvono.common.model;

/**
 * 司机位置
 */
public class PositionQuery extends BaseModel {
    private String latitude;
    private String longitude;
    private String userName;
    private String car_no;
    private String userMobile;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getUserName() {
        return userName;
    }

    public String getCar_no() {
        return car_no;
    }

    public String getUserMobile() {
        return userMobile;
    }
}
