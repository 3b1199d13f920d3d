/*
 * Holds one order's handover details: order id and number, driver id, name, mobile, photo path and
 * car number, payment type, three amounts, a check-code flag and a verification code. Every field
 * is a String that starts null and changes only through its setter. The class neither extends
 * BaseModel nor implements Serializable, so it cannot be passed where a Serializable is required.
 */
package com.belvono.common.model;

public class AogHandover {

    /**
     * orderID : 2336
     * orderNo : TKD160108000001
     * payment_type : 余额
     * drive_id : 1025
     * driver_head_img : /upload/2015/12/28/568146c7-7811-4957-9a7d-9a22323db70d.jpg
     * total_amt : 2
     * agent_amt : 2
     * my_money :
     */

    private String orderID;
    /**
     * orderNo is kept apart from orderID, and neither setter checks or updates the other.
     */
    private String orderNo;
    private String driveMobile;
    private String car_no;
    private String drive_id;
    private String driver_head_img;
    /**
     * Amounts are text, so callers must parse them before any arithmetic; a blank value, as
     * my_money is in the sample above, fails a numeric parse such as Double.parseDouble.
     */
    private String total_amt;
    private String agent_amt;
    private String my_money;
    private String payment_type;
    private String drive_name;
    /**
     * ischeckcode is a string, not a boolean, so a flag test has to compare its text.
     */
    private String ischeckcode;

    public String getDriver_head_img() {
        return driver_head_img;
    }
    public void setDriver_head_img(String driver_head_img) {
        this.driver_head_img = driver_head_img;
    }
    public String getDrive_id() {
        return drive_id;
    }
    public void setDrive_id(String drive_id) {
        this.drive_id = drive_id;
    }
    public String getIscheckcode() {
        return ischeckcode;
    }
    public void setIscheckcode(String ischeckcode) {
        this.ischeckcode = ischeckcode;
    }
    public String getDrive_name() {
        return drive_name;
    }

    public void setDrive_name(String drive_name) {
        this.drive_name = drive_name;
    }

    public String getAgent_amt() {
        return agent_amt;
    }

    public void setAgent_amt(String agent_amt) {
        this.agent_amt = agent_amt;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getDriveMobile() {
        return driveMobile;
    }

    public void setDriveMobile(String driveMobile) {
        this.driveMobile = driveMobile;
    }

    public String getMy_money() {
        return my_money;
    }

    public void setMy_money(String my_money) {
        this.my_money = my_money;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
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

    public String getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }
    /**
     * Although it is declared after the accessors above, verifyCode_SH behaves like the other
     * fields: it stays null until its setter runs.
     */
    private String verifyCode_SH;
    public String getVerifyCode_SH()
    {
        return verifyCode_SH;
    }
    public void setVerifyCode_SH(String verifyCode_SH)
    {
        this.verifyCode_SH = verifyCode_SH;
    }

}
