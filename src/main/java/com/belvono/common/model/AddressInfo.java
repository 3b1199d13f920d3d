/*
 * An address with its lat and lot values, all kept as strings. Each field has a getter and a
 * setter.
 */
package com.belvono.common.model;

public class AddressInfo extends BaseModel {
    private String address;
    /**
     * Coordinates stay as text, so callers parse them before doing any arithmetic.
     */
    private String lat;
    private String lot;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }
}
