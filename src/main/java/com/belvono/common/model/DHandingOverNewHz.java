/*
 * Holds the handover record for one order, mixing boolean flags for confirmation, payment, return
 * form, message authentication, open state and coupon with string amounts, payment details, ids,
 * mobiles and a return message. It implements Serializable directly rather than through BaseModel.
 * Boolean readers take the field's own name, such as is_pay() paired with setIs_pay, not the isXxx
 * form, and the return message uses getcReturnMsg and setcReturnMsg.
 */
package com.belvono.common.model;

import java.io.Serializable;

public class DHandingOverNewHz implements Serializable{


    /**
     * ac_confrim : true
     * is_pay : true
     * is_rtn_form : true
     * agent_amt : 100
     * total_amt : 102
     * payment_type : 现金
     * orderNo : TKD160401000002
     * is_Message_authentication : false
     * payWay : 1
     * order_id : 03266
     * cReturnMsg : 验证码不可为空
     * is_open : false
     */

    private boolean ac_confrim;
    /**
     * Each boolean reads false until its setter runs.
     */
    private boolean is_pay;
    private boolean is_rtn_form;
    /**
     * Amounts are text and must be parsed for arithmetic: with the sample's total_amt of 102 and
     * agent_amt of 100, the difference of 2 only appears after both are parsed.
     */
    private String agent_amt;
    private String total_amt;
    private String payment_type;
    private String orderNo;
    private boolean is_Message_authentication;
    /**
     * payWay holds a code string, 1 in the sample, kept separate from the free-text payment_type
     * and df_pay_type.
     */
    private String payWay;
    /**
     * receive_mobile and client_mobile are independent strings, and no format check happens here.
     */
    private String receive_mobile;
    /**
     * order_id is a string, so the sample's 03266 keeps its leading zero.
     */
    private String order_id;
    private String cReturnMsg;
    private boolean is_open;
    private String payMoney;//实付款
    /**
     * is_coupon and coupon_msg are set separately, and nothing here requires both or ties one to
     * the other.
     */
    private boolean is_coupon;
    private String coupon_msg;
    private String df_pay_type;
    private String client_mobile; //手机号码
    public boolean isAc_confrim() {
        return ac_confrim;
    }

    public void setAc_confrim(boolean ac_confrim) {
        this.ac_confrim = ac_confrim;
    }

    public boolean is_pay() {
        return is_pay;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public boolean is_rtn_form() {
        return is_rtn_form;
    }

    public void setIs_rtn_form(boolean is_rtn_form) {
        this.is_rtn_form = is_rtn_form;
    }

    public String getAgent_amt() {
        return agent_amt;
    }

    public void setAgent_amt(String agent_amt) {
        this.agent_amt = agent_amt;
    }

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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Read this flag with is_Message_authentication(), not with a getter in isXxx form.
     */
    public boolean is_Message_authentication() {
        return is_Message_authentication;
    }

    public void setIs_Message_authentication(boolean is_Message_authentication) {
        this.is_Message_authentication = is_Message_authentication;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getReceive_mobile() {
        return receive_mobile;
    }

    public void setReceive_mobile(String receive_mobile) {
        this.receive_mobile = receive_mobile;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getcReturnMsg() {
        return cReturnMsg;
    }

    public void setcReturnMsg(String cReturnMsg) {
        this.cReturnMsg = cReturnMsg;
    }

    /**
     * is_open() returns the flag directly, and it stays false until setIs_open is called.
     */
    public boolean is_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public boolean is_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(boolean is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getCoupon_msg() {
        return coupon_msg;
    }

    public void setCoupon_msg(String coupon_msg) {
        this.coupon_msg = coupon_msg;
    }

    public String getDf_pay_type() {
        return df_pay_type;
    }

    public void setDf_pay_type(String df_pay_type) {
        this.df_pay_type = df_pay_type;
    }

    public String getClient_mobile() {
        return client_mobile;
    }

    public void setClient_mobile(String client_mobile) {
        this.client_mobile = client_mobile;
    }
}
