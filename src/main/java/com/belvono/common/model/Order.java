/*
 * Holds one order as a flat set of String fields plus one boolean, each reached through a plain
 * getter and setter with no checks, conversion or derived values. The fields fall into order
 * identifiers and states, client_* values, receive_* and incept_* values, and three driver sets:
 * unsuffixed, _th and _sh. Every String field starts as null and stays null until its setter runs,
 * so readers must handle null for anything the filling code did not set. Nothing is validated or
 * synchronized; other code fills an instance and reads it back.
 */
package com.belvono.common.model;

public class Order {
    //司机编号
    private String driverID;
    //询货人手机号
    private String incept_UserMobile;
    //司机用户名
    private String driverName;
    private String car_no ;
    private String main_line_state ;
    private String main_line_statec ;

    /**
     * Primitive, so it reads false on a new instance and has no null state, unlike the String flag
     * is_rtn_form, which can be null.
     */
    private boolean is_main_line ;

    private String trace_content ;
    private String driverMobile ;

    /**
     * Kept as a String rather than a boolean, so its possible values are whatever the source
     * supplies; compare it as text, not with a boolean test.
     */
    private String is_rtn_form ;

    private String incept_User ;


    public String getMain_line_statec() {
        return main_line_statec;
    }

    public void setMain_line_statec(String main_line_statec) {
        this.main_line_statec = main_line_statec;
    }

    /**
     * Named is_main_line rather than isIs_main_line or getIs_main_line, so call it by this exact
     * name when reading the flag.
     */
    public boolean is_main_line() {
        return is_main_line;
    }

    public void setIs_main_line(boolean is_main_line) {
        this.is_main_line = is_main_line;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }




    public String getFCarTypeName() {
        return FCarTypeName;
    }

    public void setFCarTypeName(String FCarTypeName) {
        this.FCarTypeName = FCarTypeName;
    }

    /**
     * Declared after its accessors; where a field sits in the class has no effect on them.
     */
    private  String FCarTypeName;

    public String getDriverID() {
        return driverID;
    }

    public void setDriverID(String driverID) {
        this.driverID = driverID;
    }

    public String getDriverUserName_th() {
        return DriverUserName_th;
    }

    public void setDriverUserName_th(String driverUserName_th) {
        // The field name begins with an uppercase letter and the parameter with a lowercase one,
        // so they are distinct names and the bare assignment reaches the field without this.
        DriverUserName_th = driverUserName_th;
    }

    public String getDriverMobile_th() {
        return DriverMobile_th;
    }

    public void setDriverMobile_th(String driverMobile_th) {
        DriverMobile_th = driverMobile_th;
    }

    public String getCar_no_th() {
        return car_no_th;
    }

    public void setCar_no_th(String car_no_th) {
        this.car_no_th = car_no_th;
    }

    /**
     * The _th set sits beside driverName, driverMobile and car_no; each field has its own setter,
     * and none is filled from another.
     */
    private String DriverUserName_th ;
    private String DriverMobile_th ;
    private String car_no_th ;


    /**
     * Plain pass-through accessor; nothing in the class reads or interprets the value.
     */
    public String getJUSTEP_RN_() {
        return JUSTEP_RN_;
    }

    public void setJUSTEP_RN_(String JUSTEP_RN_) {
        this.JUSTEP_RN_ = JUSTEP_RN_;
    }

    private String JUSTEP_RN_;

    public String getClient_UserID() {
        return client_UserID;
    }

    public void setClient_UserID(String client_UserID) {
        this.client_UserID = client_UserID;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDriverMobile_sh() {
        return driverMobile_sh;
    }

    public void setDriverMobile_sh(String driverMobile_sh) {
        this.driverMobile_sh = driverMobile_sh;
    }

    public String getDriverUserID_sh() {
        return driverUserID_sh;
    }

    public void setDriverUserID_sh(String driverUserID_sh) {
        this.driverUserID_sh = driverUserID_sh;
    }

    public String getDriverUserName_sh() {
        return driverUserName_sh;
    }

    public void setDriverUserName_sh(String driverUserName_sh) {
        this.driverUserName_sh = driverUserName_sh;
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

    public String getIs_rtn_form() {
        return is_rtn_form;
    }

    public void setIs_rtn_form(String is_rtn_form) {
        this.is_rtn_form = is_rtn_form;
    }

    public String getMain_line_state() {
        return main_line_state;
    }

    public void setMain_line_state(String main_line_state) {
        this.main_line_state = main_line_state;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(String receive_id) {
        this.receive_id = receive_id;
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

    /*
    orderNo 	订单编号
    receive_id 	收货方ID
    order_id 	运输单id
    receive_name 	收货方名称
    main_line_state	订单状态
    state 	物流状态
    trace_content	最近运单轨迹
    receive_mobile	收货人电话
    */

    private String orderNo ;
    private String receive_id ;
    private String order_id ;
    private String receive_name ;
    /**
     * Independent of main_line_state and main_line_statec: the three are separate strings, and
     * setting one never changes the others.
     */
    private String state ;
    private String receive_mobile ;


    /**
     * Time kept as text, so sorting or date arithmetic needs the caller to parse it; string order
     * matches time order only if every value uses the same fixed-width format.
     */
    private String create_time ;

    private String client_name ;
    private String client_mobile ;
    private String client_id ;

    private String client_UserID ;






    public String getTrace_content() {
        return trace_content;
    }

    public void setTrace_content(String trace_content) {
        this.trace_content = trace_content;
    }


    /**
     * The _sh set has a user ID that the _th set here lacks, while the _th set has a car number
     * that this one lacks; both are independent of driverID.
     */
    private String driverUserID_sh ;



    private String driverUserName_sh ;
    private String driverMobile_sh ;

    private String goods_name ;



    /**
     * Returns the state field, not main_line_state, so pick the getter for the status the caller
     * actually needs.
     */
    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

}
