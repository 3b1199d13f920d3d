/*
 * Holds the receiver details for one order: order id, address, name, mobile, latitude and
 * longitude, all strings with plain accessors. It implements Serializable directly rather than
 * through BaseModel. Keeping order_id as text preserves leading zeros, so the sample's 02189 stays
 * 02189.
 */
package com.belvono.common.model;

import java.io.Serializable;

public class Body implements Serializable {

    /**
     * order_id : 02189
     * receive_address : Y2
     * receive_longitude : 102.19K45
     * receive_name : Y2
     * receive_mobile : 1233456
     * receive_latitude : 25.129741
     */

    private String order_id;
    private String receive_address;
    /**
     * Coordinates are stored as text, so turning them into numbers is left to callers, and any
     * parse failure happens there.
     */
    private String receive_longitude;
    private String receive_name;
    /**
     * receive_mobile is text, so its digits and formatting are kept exactly as set.
     */
    private String receive_mobile;
    private String receive_latitude;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public String getReceive_longitude() {
        return receive_longitude;
    }

    public void setReceive_longitude(String receive_longitude) {
        this.receive_longitude = receive_longitude;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getReceive_mobile() {
        return receive_mobile;
    }

    public void setReceive_mobile(String receive_mobile) {
        this.receive_mobile = receive_mobile;
    }

    public String getReceive_latitude() {
        return receive_latitude;
    }

    public void setReceive_latitude(String receive_latitude) {
        this.receive_latitude = receive_latitude;
    }
}
