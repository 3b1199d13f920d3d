/*
 * Gathers the text fields used when printing an order: order number, time, party names, addresses,
 * cities and phones, amounts, payment type, vehicle type, specifications, remark and print labels.
 * Each value is a String with a plain getter and setter and no formatting, so output that uses
 * these getters shows exactly what the caller stored, and unset fields stay null. The class is
 * Serializable, and every field is a String, so an instance can pass through Java serialization
 * whole.
 */
package com.belvono.common.model;

import java.io.Serializable;

public class PrintDetail implements Serializable {
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReceive_mobile() {
        return receive_mobile;
    }

    public void setReceive_mobile(String receive_mobile) {
        this.receive_mobile = receive_mobile;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Fields are declared between groups of accessors; where they sit has no effect on the
     * accessors.
     */
    private String orderNo ;
    private String receive_mobile ;
    private String create_time ;
    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public String getClient_CityName() {
        return Client_CityName;
    }

    public void setClient_CityName(String client_CityName) {
        // The field name starts with an uppercase letter and the parameter with a lowercase one,
        // so the plain assignment targets the field without this.
        Client_CityName = client_CityName;
    }

    private String service_tel ;
    private String Client_CityName ;
    private String remark ;
    /**
     * requ_CarType and specifications are free text; nothing here limits them to a fixed set of
     * values.
     */
    private String requ_CarType ;
    private String specifications ;
    private String Receive_CityName ;

    public String getRequ_CarType() {
        return requ_CarType;
    }

    public void setRequ_CarType(String requ_CarType) {
        this.requ_CarType = requ_CarType;
    }

    /**
     * Stored as given; its value does not change what any other getter returns.
     */
    public String getPrintType() {
        return printType;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    private String printType;
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }



    /**
     * Separate from print_label_title; setting one does not fill the other.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String title;


    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }



    public String getAgent_amt() {
        return agent_amt;
    }

    public void setAgent_amt(String agent_amt) {
        this.agent_amt = agent_amt;
    }

    public String getReceive_CityName() {
        return Receive_CityName;
    }

    public void setReceive_CityName(String receive_CityName) {
        Receive_CityName = receive_CityName;
    }

    public String getPrint_Date() {
        return print_Date;
    }

    public void setPrint_Date(String print_Date) {
        this.print_Date = print_Date;
    }

    /**
     * Amount as text, so a caller adding it to agent_amt must parse both first; with "100.00" and
     * "20.00", + on the Strings gives "100.0020.00" instead of 120.00.
     */
    public String getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getCenter_tel() {
        return center_tel;
    }

    public void setCenter_tel(String center_tel) {
        this.center_tel = center_tel;
    }

    public String getClient_mobile() {
        return client_mobile;
    }

    public void setClient_mobile(String client_mobile) {
        this.client_mobile = client_mobile;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getClient_address() {
        return client_address;
    }

    public void setClient_address(String client_address) {
        this.client_address = client_address;
    }

    public String getPrint_label_title() {
        return print_label_title;
    }

    public void setPrint_label_title(String print_label_title) {
        this.print_label_title = print_label_title;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    private String agent_amt;

    /**
     * Date kept as text, so its format is whatever the caller supplied.
     */
    private String print_Date ;

    private String total_amt;
    private String payment_type;
    private String center_tel;
    private String client_mobile;
    private String receive_name;
    private String client_address;
    private String print_label_title;
    private String client_name ;
    private String receive_address ;
}
