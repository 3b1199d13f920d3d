/*
 * Carries one pickup-and-delivery order on top of BaseModel: order ID and number, client and
 * receiver identities and phones, and fee amounts. Receiver data appears twice, as
 * Incept_UserID/Name/Mobile and as receive_id/name/mobile, and client identity appears as both
 * Client_UserID and client_id. Nothing here links the members of each pair, so a caller that sets
 * one must also set the other if both are read. Numeric IDs are primitive ints that default to 0,
 * and amounts are floats except total_others_amt, which is a string.
 */
package com.belvono.common.model;

/**
 * 提货送养模型
 *
 */
public class THSYModel extends BaseModel {
	/**
	 * 货主手机号码
	 */
	private String client_mobile;
	private String ac_confrim;
	/**
	 * 收货人手机号码
	 */
	private String receive_mobile;

	/**
	 * EID is an int here but a long in Transport, so copying a value from Transport needs a
	 * narrowing cast that silently wraps values beyond the int range.
	 */
	private int EID;

	/**
	 * 单号
	 */
	private String orderNo;
	/**
	 * 其他费用 (司机 )
	 */
	private String total_others_amt;
	/**
	 * 收货人名称
	 */
	private String Incept_UserName;
	/**
	 * 货主ID 新版
	 */
	private int Client_UserID;
	/**
	 * 运费
	 */
	private float trans_amt;
	private int client_id;
	private float agent_amt;
	/**
	 * 收货人ID
	 */
	private int Incept_UserID;
	private int receive_id;

	/**
	 * total_amt is set directly and is not computed from trans_amt, agent_amt or other fees. As
	 * binary floats, amounts such as 0.1 are stored approximately, and sums of several fees can
	 * drift by rounding.
	 */
	private float total_amt;
	/**
	 * 收货人手机号码
	 */
	private String Incept_UserMobile;

	/**
	 * 收货人名称
	 */
	private String receive_name;

	/**
	 * 货单id
	 */
	private int order_id;
	/**
	 * 货主名称
	 */
	private String client_name;

	public String getClient_mobile() {
		return client_mobile;
	}

	public void setClient_mobile(String client_mobile) {
		this.client_mobile = client_mobile;
	}

	public String getAc_confrim() {
		return ac_confrim;
	}

	public void setAc_confrim(String ac_confrim) {
		this.ac_confrim = ac_confrim;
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

	/**
	 * The parameter eID differs from the field only in case, so the bare assignment writes the
	 * field.
	 */
	public void setEID(int eID) {
		EID = eID;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getTotal_others_amt() {
		return total_others_amt;
	}

	public void setTotal_others_amt(String total_others_amt) {
		this.total_others_amt = total_others_amt;
	}

	public String getIncept_UserName() {
		return Incept_UserName;
	}

	public void setIncept_UserName(String incept_UserName) {
		Incept_UserName = incept_UserName;
	}

	public int getClient_UserID() {
		return Client_UserID;
	}

	public void setClient_UserID(int client_UserID) {
		Client_UserID = client_UserID;
	}

	public float getTrans_amt() {
		return trans_amt;
	}

	public void setTrans_amt(float trans_amt) {
		this.trans_amt = trans_amt;
	}

	public int getClient_id() {
		return client_id;
	}

	public void setClient_id(int client_id) {
		this.client_id = client_id;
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

	public String getIncept_UserMobile() {
		return Incept_UserMobile;
	}

	public void setIncept_UserMobile(String incept_UserMobile) {
		Incept_UserMobile = incept_UserMobile;
	}

	public String getReceive_name() {
		return receive_name;
	}

	public void setReceive_name(String receive_name) {
		this.receive_name = receive_name;
	}

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public String getClient_name() {
		return client_name;
	}

	public void setClient_name(String client_name) {
		this.client_name = client_name;
	}
}
