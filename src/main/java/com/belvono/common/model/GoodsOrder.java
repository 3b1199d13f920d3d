/*
 * Carries one goods order's identifiers, addresses, price, chosen driver and payment settings, all
 * set and read through plain accessors. It implements Serializable directly instead of extending
 * BaseModel, and every field is a String except scoreType.
 */
package com.belvono.common.model;

import java.io.Serializable;

public class GoodsOrder implements Serializable{
	private String order_no;//订单编号
	private String order_id;//订单ID
	/**
	 * The price is text here, unlike the float total_amt of GoodsSource, so callers must parse it
	 * and handle null or non-numeric input themselves.
	 */
	private String total_amt;//货源价格
	private String client_address;
	private String receive_address;
	private String many_address;
	private String diver_id; //指定司机ID
	private String xf_pay_type;//支付类型
    /**
     * Defaults to 0 when never set.
     */
    private int scoreType;
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getTotal_amt() {
		return total_amt;
	}
	public void setTotal_amt(String total_amt) {
		this.total_amt = total_amt;
	}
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
	public String getMany_address() {
		return many_address;
	}
	public void setMany_address(String many_address) {
		this.many_address = many_address;
	}
	public String getDiver_id() {
		return diver_id;
	}
	public void setDiver_id(String diver_id) {
		this.diver_id = diver_id;
	}
	public String getXf_pay_type() {
		return xf_pay_type;
	}
	public void setXf_pay_type(String xf_pay_type) {
		this.xf_pay_type = xf_pay_type;
	}
	public int getScoreType() {
		return scoreType;
	}
	public void setScoreType(int scoreType) {
		this.scoreType = scoreType;
	}
	
	
}
