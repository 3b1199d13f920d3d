/*
 * A mutable holder for one dispatch record that extends BaseModel and adds order, goods, client,
 * receiver, driver and amount properties. Each property is a private field reached only through a
 * plain getter and setter pair. Nothing is validated, derived or shared between instances, so each
 * getter returns exactly what the last setter stored, whatever order the setters were called in.
 */
package com.belvono.common.model;

/**
 * Until set, int fields read as 0, float fields as 0.0 and String fields as null, so a getter
 * cannot tell an unset value from a stored zero or null.
 */
public class DispatchSign extends BaseModel{
	private String client_name;
	private String client_mobile;
	private int EID;
	private String goods_name;
	private String orderNo;
	private String Incept_UserName;
	/**
	 * Held as a String rather than a boolean, so any text is accepted and the class does not
	 * interpret it; the same holds for is_rtn_origin_form.
	 */
	private String is_rtn_form;
	/**
	 * DriverMobile_sh, DriverUserID_sh and DriverUserName_sh are independent fields, and setting
	 * one never updates the others.
	 */
	private String DriverMobile_sh;
	/**
	 * Amounts are floats, so a value such as 0.1 is held only approximately, and sums of several
	 * amounts can differ in the last digits.
	 */
	private float agent_amt;
	private int Incept_UserID;
	private int receive_id;
	private float total_amt;
	private String payment_type;
	private String DriverMobile_th;
	private String receive_name;
	private String receive_mobile;

	private int DriverUserID_sh;
	private int state;
	private int order_id;
	private String DriverUserName_sh;
	private String receive_address;
	private String is_rtn_origin_form;


	public String getClient_name() {
		return client_name;
	}

	public void setClient_name(String client_name) {
		this.client_name = client_name;
	}

	public String getClient_mobile() {
		return client_mobile;
	}

	public void setClient_mobile(String client_mobile) {
		this.client_mobile = client_mobile;
	}

	public String getReceive_mobile() {
		return receive_mobile;
	}

	public void setReceive_mobile(String receive_mobile) {
		this.receive_mobile = receive_mobile;
	}

	public int getEID() {
		return EID;
	}

	public void setEID(int EID) {
		this.EID = EID;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getIncept_UserName() {
		return Incept_UserName;
	}

	/**
	 * The parameter starts with a lowercase letter, so it does not shadow the capitalized field
	 * and the bare assignment writes the field. If the parameter had the field's exact name, this
	 * line would assign the parameter to itself and leave the field unchanged.
	 */
	public void setIncept_UserName(String incept_UserName) {
		Incept_UserName = incept_UserName;
	}

	public String getIs_rtn_form() {
		return is_rtn_form;
	}

	public void setIs_rtn_form(String is_rtn_form) {
		this.is_rtn_form = is_rtn_form;
	}

	public String getDriverMobile_sh() {
		return DriverMobile_sh;
	}

	/**
	 * This uses the same unqualified field assignment as setIncept_UserName, which works only
	 * because the parameter name differs in case from the field.
	 */
	public void setDriverMobile_sh(String driverMobile_sh) {
		DriverMobile_sh = driverMobile_sh;
	}

	public float getAgent_amt() {
		return agent_amt;
	}

	public void setAgent_amt(float agent_amt) {
		this.agent_amt = agent_amt;
	}


	public int getIncept_UserID() {
		return Incept_UserID;
	}

	public void setIncept_UserID(int incept_UserID) {
		Incept_UserID = incept_UserID;
	}

	public int getReceive_id() {
		return receive_id;
	}

	public void setReceive_id(int receive_id) {
		this.receive_id = receive_id;
	}

	public float getTotal_amt() {
		return total_amt;
	}

	public void setTotal_amt(float total_amt) {
		this.total_amt = total_amt;
	}

	public String getPayment_type() {
		return payment_type;
	}

	public void setPayment_type(String payment_type) {
		this.payment_type = payment_type;
	}

	public String getDriverMobile_th() {
		return DriverMobile_th;
	}

	public void setDriverMobile_th(String driverMobile_th) {
		DriverMobile_th = driverMobile_th;
	}

	public String getReceive_name() {
		return receive_name;
	}

	public void setReceive_name(String receive_name) {
		this.receive_name = receive_name;
	}

	public int getDriverUserID_sh() {
		return DriverUserID_sh;
	}

	public void setDriverUserID_sh(int driverUserID_sh) {
		DriverUserID_sh = driverUserID_sh;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public String getDriverUserName_sh() {
		return DriverUserName_sh;
	}

	public void setDriverUserName_sh(String driverUserName_sh) {
		DriverUserName_sh = driverUserName_sh;
	}

	public String getReceive_address() {
		return receive_address;
	}

	public void setReceive_address(String receive_address) {
		this.receive_address = receive_address;
	}

	public String getIs_rtn_origin_form() {
		return is_rtn_origin_form;
	}

	public void setIs_rtn_origin_form(String is_rtn_origin_form) {
		this.is_rtn_origin_form = is_rtn_origin_form;
	}
}
