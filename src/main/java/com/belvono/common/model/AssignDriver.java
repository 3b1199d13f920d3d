/*
 * Holds an enterprise id, an order number and id, and two driver mobile strings, each with a plain
 * getter and setter; the class is not Serializable.
 */
package com.belvono.common.model;

/**
 * 描述：当前订单是否可以指派。
 */
public class AssignDriver {
    /**
     * EID and order_id are ints and read 0 until set, while the string fields read null.
     */
    private int  EID;
    private String orderNo;
    private String DriverMobile_sh;//市货司机信息
    private String DriverMobile_th;
    private int order_id;


    public int getEID() {
        return EID;
    }

    public void setEID(int EID) {
        this.EID = EID;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDriverMobile_sh() {
        return DriverMobile_sh;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * needs no this qualifier.
     */
    public void setDriverMobile_sh(String driverMobile_sh) {
        DriverMobile_sh = driverMobile_sh;
    }

    public String getDriverMobile_th() {
        return DriverMobile_th;
    }

    public void setDriverMobile_th(String driverMobile_th) {
        DriverMobile_th = driverMobile_th;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
