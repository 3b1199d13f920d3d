/*
 * Carries the full detail of one order: party IDs, names, addresses, city names, coordinates and
 * avatar image references, goods measures, print labels, and optional service flags that sit
 * beside fee amounts. Every value, including amounts, coordinates and flags, is a String, so any
 * arithmetic, comparison or map use needs the caller to parse it and to handle null or non-numeric
 * text. The accessors only store and return values, and no total is derived here, so total_amt and
 * total_others_amt stay independent of the fees. Implementing Serializable lets an instance go
 * through Java serialization, and every field is a String, which serializes.
 */
package com.belvono.common.model;

import java.io.Serializable;

public class OrderDetail implements Serializable {
    /**
     * Incept_UserID, DriverUserID_th, Client_UserID and DriverUserID_sh are user ID fields, kept
     * separate from the client_id and receive_id record IDs.
     */
    private String Incept_UserID;

    private String DriverUserID_th;

    public String getClient_CityName() {
        return client_CityName;
    }

    public void setClient_CityName(String client_CityName) {
        this.client_CityName = client_CityName;
    }

    public String getReceive_CityName() {
        return receive_CityName;
    }

    public void setReceive_CityName(String receive_CityName) {
        this.receive_CityName = receive_CityName;
    }

    /**
     * Separate from Client_UserID, so a lookup by client_id and a lookup by Client_UserID need
     * different getters.
     */
    private String client_id ;
    private String receive_id ;

    public String getReal_th_time() {
        return real_th_time;
    }

    public void setReal_th_time(String real_th_time) {
        this.real_th_time = real_th_time;
    }

    /**
     * Independent of th_time: setting one leaves the other unchanged, so the two can hold
     * different values.
     */
    private String real_th_time ;
    private String client_CityName ;
    private String receive_CityName ;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
    }

    public String getClient_UserID() {
        return Client_UserID;
    }

    /**
     * Field and parameter differ only in the case of their first letter, so the bare name on the
     * left is the field.
     */
    public void setClient_UserID(String client_UserID) {
        Client_UserID = client_UserID;
    }

    private String Client_UserID;
    public String getDriverUserID_sh() {
        return DriverUserID_sh;
    }

    public void setDriverUserID_sh(String driverUserID_sh) {
        DriverUserID_sh = driverUserID_sh;
    }

    /**
     * Public, unlike the other fields, so code can read or write it directly and bypass the
     * accessors; both routes reach the same storage.
     */
    public String DriverUserID_sh;

    public String getPlat_amt() {
        return plat_amt;
    }

    public void setPlat_amt(String plat_amt) {
        this.plat_amt = plat_amt;
    }

    /**
     * Amount as text; a value such as "12.50" must be parsed, for example with BigDecimal, before
     * it can be added to other fees.
     */
    private String plat_amt ;

    public String getReceive_latitude() {
        return receive_latitude;
    }

    public void setReceive_latitude(String receive_latitude) {
        this.receive_latitude = receive_latitude;
    }

    public String getReceive_longitude() {
        return receive_longitude;
    }

    public void setReceive_longitude(String receive_longitude) {
        this.receive_longitude = receive_longitude;
    }

    public String getClient_latitude() {
        return client_latitude;
    }

    public void setClient_latitude(String client_latitude) {
        this.client_latitude = client_latitude;
    }

    public String getClient_longitude() {
        return client_longitude;
    }

    public void setClient_longitude(String client_longitude) {
        this.client_longitude = client_longitude;
    }

    /**
     * Coordinates are Strings, so a map or distance calculation must parse each one, for example
     * Double.parseDouble("31.23"), and decide what to do when a value is null or not numeric.
     */
    private String receive_latitude ;
    private String receive_longitude ;
    private String client_latitude ;
    private String client_longitude ;

    public String getReceive_head_img() {
        return receive_head_img;
    }

    public void setReceive_head_img(String receive_head_img) {
        this.receive_head_img = receive_head_img;
    }

    public String getClient_head_img() {
        return client_head_img;
    }

    public void setClient_head_img(String client_head_img) {
        this.client_head_img = client_head_img;
    }

    public String getDriverSh_head_img() {
        return driverSh_head_img;
    }

    public void setDriverSh_head_img(String driverSh_head_img) {
        this.driverSh_head_img = driverSh_head_img;
    }

    public String getDriverTh_head_img() {
        return driverTh_head_img;
    }

    public void setDriverTh_head_img(String driverTh_head_img) {
        this.driverTh_head_img = driverTh_head_img;
    }

    /**
     * Image references for each party, stored as given; the class does not check their form.
     */
    private String receive_head_img ;
    private String client_head_img ;
    private String driverSh_head_img ;
    private String driverTh_head_img ;


    /**
     * A stored value, not computed here from the individual fee fields, so changing a fee does not
     * change it.
     */
    public String getTotal_others_amt() {
        return total_others_amt;
    }

    public void setTotal_others_amt(String total_others_amt) {
        this.total_others_amt = total_others_amt;
    }

    /**
     * The is_* flags sit beside amount fields, such as is_load_amt with load_amt and is_up_floor
     * with up_floor_amt, but nothing links a flag to its amount, so one can be set without the
     * other and a caller should read both.
     */
    public String getIs_build_in() {
        return is_build_in;
    }

    public void setIs_build_in(String is_build_in) {
        this.is_build_in = is_build_in;
    }

    public String getBuild_in_amt() {
        return build_in_amt;
    }

    public void setBuild_in_amt(String build_in_amt) {
        this.build_in_amt = build_in_amt;
    }

    public String getIs_load_amt() {
        return is_load_amt;
    }

    public void setIs_load_amt(String is_load_amt) {
        this.is_load_amt = is_load_amt;
    }

    public String getLoad_amt() {
        return load_amt;
    }

    public void setLoad_amt(String load_amt) {
        this.load_amt = load_amt;
    }

    public String getIs_rtn_form() {
        return is_rtn_form;
    }

    public void setIs_rtn_form(String is_rtn_form) {
        this.is_rtn_form = is_rtn_form;
    }

    public String getRtn_form_amt() {
        return rtn_form_amt;
    }

    public void setRtn_form_amt(String rtn_form_amt) {
        this.rtn_form_amt = rtn_form_amt;
    }

    /**
     * Has no matching amount field, unlike is_rtn_form, which sits beside rtn_form_amt.
     */
    public String getIs_rtn_origin_form() {
        return is_rtn_origin_form;
    }

    public void setIs_rtn_origin_form(String is_rtn_origin_form) {
        this.is_rtn_origin_form = is_rtn_origin_form;
    }

    public String getIs_strange() {
        return is_strange;
    }

    public void setIs_strange(String is_strange) {
        this.is_strange = is_strange;
    }

    public String getIs_unload_amt() {
        return is_unload_amt;
    }

    public void setIs_unload_amt(String is_unload_amt) {
        this.is_unload_amt = is_unload_amt;
    }

    public String getIs_up_floor() {
        return is_up_floor;
    }

    public void setIs_up_floor(String is_up_floor) {
        this.is_up_floor = is_up_floor;
    }

    public String getUnload_amt() {
        return unload_amt;
    }

    public void setUnload_amt(String unload_amt) {
        this.unload_amt = unload_amt;
    }

    public String getUp_floor_amt() {
        return up_floor_amt;
    }

    public void setUp_floor_amt(String up_floor_amt) {
        this.up_floor_amt = up_floor_amt;
    }

    public String getStrange_amt() {
        return strange_amt;
    }

    public void setStrange_amt(String strange_amt) {
        this.strange_amt = strange_amt;
    }

    public String getTransferInAmt() {
        return transferInAmt;
    }

    public void setTransferInAmt(String transferInAmt) {
        this.transferInAmt = transferInAmt;
    }

    public String getIncept_UserID() {
        return Incept_UserID;
    }

    public void setIncept_UserID(String incept_UserID) {
        Incept_UserID = incept_UserID;
    }

    public String getDriverUserID_th() {
        return DriverUserID_th;
    }

    public void setDriverUserID_th(String driverUserID_th) {
        DriverUserID_th = driverUserID_th;
    }

    /*
    is_build_in	是否建立
    build_in_amt	建立金额
    is_load_amt	是否装货
    load_amt	装货费用
    is_rtn_form	是否回单
    rtn_form_amt	回单费
    is_rtn_origin_form	是否原单
    is_strange	是否险货
    is_unload_amt	是否卸货
    is_up_floor	是否上楼
    unload_amt	卸货费用
    up_floor_amt	上楼费用
    transferInAmt	服务费
    strange_amt	险货费
    agent_amt	代收款金额
     */

    private String is_build_in ;
    private String build_in_amt ;
    private String is_load_amt ;
    private String load_amt ;
    private String is_rtn_form ;



    private String rtn_form_amt ;
    private String is_rtn_origin_form ;
    private String is_strange ;
    private String is_unload_amt ;
    private String is_up_floor ;
    private String unload_amt ;
    private String up_floor_amt ;
    private String strange_amt ;
    /**
     * Uses camelCase while the neighbouring fee fields use underscores; the getter and setter
     * follow the field name exactly.
     */
    private String transferInAmt ;

    public String getAgent_amt() {
        return agent_amt;
    }

    public void setAgent_amt(String agent_amt) {
        this.agent_amt = agent_amt;
    }

    public String getCenter_tel() {
        return center_tel;
    }

    public void setCenter_tel(String center_tel) {
        this.center_tel = center_tel;
    }

    public String getClient_address() {
        return client_address;
    }

    public void setClient_address(String client_address) {
        this.client_address = client_address;
    }

    public String getClient_mobile() {
        return client_mobile;
    }

    public void setClient_mobile(String client_mobile) {
        this.client_mobile = client_mobile;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getCube() {
        return cube;
    }

    public void setCube(String cube) {
        this.cube = cube;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getIncept_User() {
        return incept_User;
    }

    public void setIncept_User(String incept_User) {
        this.incept_User = incept_User;
    }

    public String getIncept_UserMobile() {
        return incept_UserMobile;
    }

    public void setIncept_UserMobile(String incept_UserMobile) {
        this.incept_UserMobile = incept_UserMobile;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getPrint_Date() {
        return print_Date;
    }

    public void setPrint_Date(String print_Date) {
        this.print_Date = print_Date;
    }

    public String getPrint_label_title() {
        return print_label_title;
    }

    public void setPrint_label_title(String print_label_title) {
        this.print_label_title = print_label_title;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getReceive_address() {
        return receive_address;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public String getReceive_mobile() {
        return receive_mobile;
    }

    public void setReceive_mobile(String receive_mobile) {
        this.receive_mobile = receive_mobile;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getService_tel() {
        return service_tel;
    }

    public void setService_tel(String service_tel) {
        this.service_tel = service_tel;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTh_time() {
        return th_time;
    }

    public void setTh_time(String th_time) {
        this.th_time = th_time;
    }

    /**
     * Returns the total exactly as stored, not a sum; it stays the same when agent_amt or any fee
     * field is updated.
     */
    public String getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public String getWgt() {
        return wgt;
    }

    public void setWgt(String wgt) {
        this.wgt = wgt;
    }

    private  String agent_amt;
    private  String center_tel;
    private  String client_address;
    private  String client_mobile;
    private  String client_name;
    private  String cube;
    private  String enterpriseName;
    private  String goods_name;
    private  String incept_User;
    private  String incept_UserMobile;
    private  String orderNo;
    private  String payment_type;
    /**
     * print_Date, print_label_title and title are separate values; setting one does not fill
     * another.
     */
    private  String print_Date;
    private  String print_label_title;
    /**
     * qty, cube and wgt are text, so their units and number format come from whoever fills them.
     */
    private  String qty;
    private  String receive_address;
    private  String receive_mobile;
    private  String receive_name;
    private  String total_others_amt;

    private  String remark;
    private  String service_tel;
    /**
     * The status is a String, so compare it with equals; == on Strings tests object identity and
     * can fail for equal text.
     */
    private  String state;
    private  String th_time;
    /**
     * Declared here but accessed at the end of the class; its position does not affect the
     * accessors.
     */
    private  String title;
    private  String total_amt;
    private  String wgt;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
