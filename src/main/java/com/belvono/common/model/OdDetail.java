/*
 * Holds the details of one order: payer, enterprise, remarks, goods specification and Body
 * entries, state and vehicle type, the driver and vehicle, and an itemized set of charges. Every
 * scalar field is a String, including amounts, distance and state, so the class does no
 * arithmetic. Fields are independent and may be set in any order. Java serialization of an
 * instance also writes the body list and its elements, which must then be serializable at runtime.
 */
package com.belvono.common.model;

import java.io.Serializable;
import java.util.List;

public class OdDetail implements Serializable{

    /**
     * This amount, the itemized charges below and totalNew are all text, so summing them needs
     * parsing. An unset charge is null rather than zero, so that parsing must handle null.
     */
    private String total_amt; //费用总计
    private String agent_amt;
    private String payment_type; //付款方
    private String enterpriseName; //企业名称
    /**
     * additional_remark and remark are separate fields, and setting one leaves the other
     * unchanged.
     */
    private String additional_remark; //备注
    private String remark;//备注
    /**
     * th_time is free text, and no date format is enforced.
     */
    private String th_time;

    private String orderNo;
    private String specifications; //规格
    /**
     * The setter keeps the caller's list reference, so later edits to that list show through
     * getBody. When no list was set, getBody returns null.
     */
    private List<Body> body;

    private String driver_profits;// 运费
    /**
     * State is a String here, whereas DispatchSign stores state as an int, so moving a state
     * between the two needs a conversion.
     */
    private String state; //订单状态
    private String order_car_type; //车型

    //车辆信息
    private String kilometre; //公里
    private String car_no;//车牌号
    private String strange_amt;
    private String driver; //司机
    private String driver_mobile;
    private String driver_url;     //司机头像
    /**
     * Nothing in this class derives totalNew from the itemized charges; it holds whatever the
     * caller last set.
     */
    private String totalNew; //总金额(计算后数值)
    private String build_in_amt;
    private String rtn_form_amt;
    private String up_floor_amt;//上楼费
    private String load_amt;
    private String unload_amt;
    private String plat_amt;
    private String trans_amt_return;
    private String transfer_in_amt; //转入金额
    /**
     * rebate_amt is a separate text value, and nothing here subtracts it from total_amt or
     * totalNew.
     */
    private String rebate_amt; //优惠
    private String more_receive_addr_amt;
    /**
     * driver_id is separate from driver, driver_mobile and driver_url, and none of them are
     * checked against each other.
     */
    private String driver_id; //司机id
	public String getTotal_amt() {
		return total_amt;
	}
	public void setTotal_amt(String total_amt) {
		this.total_amt = total_amt;
	}
	public String getAgent_amt() {
		return agent_amt;
	}
	public void setAgent_amt(String agent_amt) {
		this.agent_amt = agent_amt;
	}
	public String getPayment_type() {
		return payment_type;
	}
	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public String getAdditional_remark() {
		return additional_remark;
	}
	public void setAdditional_remark(String additional_remark) {
		this.additional_remark = additional_remark;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getTh_time() {
		return th_time;
	}
	public void setTh_time(String th_time) {
		this.th_time = th_time;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getSpecifications() {
		return specifications;
	}
	public void setSpecifications(String specifications) {
		this.specifications = specifications;
	}
	public List<Body> getBody() {
		return body;
	}
	public void setBody(List<Body> body) {
		this.body = body;
	}
	public String getDriver_profits() {
		return driver_profits;
	}
	public void setDriver_profits(String driver_profits) {
		this.driver_profits = driver_profits;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getOrder_car_type() {
		return order_car_type;
	}
	public void setOrder_car_type(String order_car_type) {
		this.order_car_type = order_car_type;
	}
	public String getCar_no() {
		return car_no;
	}
	public void setCar_no(String car_no) {
		this.car_no = car_no;
	}
	public String getDriver() {
		return driver;
	}
	public void setDriver(String driver) {
		this.driver = driver;
	}
	public String getDriver_mobile() {
		return driver_mobile;
	}
	public void setDriver_mobile(String driver_mobile) {
		this.driver_mobile = driver_mobile;
	}
	public String getDriver_url() {
		return driver_url;
	}
	public void setDriver_url(String driver_url) {
		this.driver_url = driver_url;
	}
	public String getTotalNew() {
		return totalNew;
	}
	public void setTotalNew(String totalNew) {
		this.totalNew = totalNew;
	}
	public String getKilometre() {
		return kilometre;
	}
	public void setKilometre(String kilometre) {
		this.kilometre = kilometre;
	}
	public String getBuild_in_amt() {
		return build_in_amt;
	}
	public void setBuild_in_amt(String build_in_amt) {
		this.build_in_amt = build_in_amt;
	}
	public String getRtn_form_amt() {
		return rtn_form_amt;
	}
	public void setRtn_form_amt(String rtn_form_amt) {
		this.rtn_form_amt = rtn_form_amt;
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
	public String getLoad_amt() {
		return load_amt;
	}
	public void setLoad_amt(String load_amt) {
		this.load_amt = load_amt;
	}
	public String getUnload_amt() {
		return unload_amt;
	}
	public void setUnload_amt(String unload_amt) {
		this.unload_amt = unload_amt;
	}
	public String getPlat_amt() {
		return plat_amt;
	}
	public void setPlat_amt(String plat_amt) {
		this.plat_amt = plat_amt;
	}
	public String getTrans_amt_return() {
		return trans_amt_return;
	}
	public void setTrans_amt_return(String trans_amt_return) {
		this.trans_amt_return = trans_amt_return;
	}
	public String getTransfer_in_amt() {
		return transfer_in_amt;
	}
	public void setTransfer_in_amt(String transfer_in_amt) {
		this.transfer_in_amt = transfer_in_amt;
	}
	public String getRebate_amt() {
		return rebate_amt;
	}
	public void setRebate_amt(String rebate_amt) {
		this.rebate_amt = rebate_amt;
	}
	public String getMore_receive_addr_amt() {
		return more_receive_addr_amt;
	}
	public void setMore_receive_addr_amt(String more_receive_addr_amt) {
		this.more_receive_addr_amt = more_receive_addr_amt;
	}
	public String getDriver_id() {
		return driver_id;
	}
	public void setDriver_id(String driver_id) {
		this.driver_id = driver_id;
	}
    
    
}
