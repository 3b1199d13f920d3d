/*
 * Holds an order number with the client and receive addresses as strings, with plain accessors; it
 * is not Serializable and has no other behaviour.
 */
package com.belvono.common.model;

public class Datatotal {

    /**
     * client_address : 3
     * receive_address : 易
     * orderNo : TKD160113003260
     */

    private String client_address;
    private String receive_address;
    /**
     * orderNo is independent of both addresses, and each of the three fields reads null until set.
     */
    private String orderNo;

    public String getClient_address() {
        return client_address;
    }

    public void setClient_address(String client_address) {
        this.client_address = client_address;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
