/*
 * Serializable holder for a trip: its ID, a remark, the required vehicle type text, the receiving
 * and client address names and the loading date-time, each a String with a plain getter and
 * setter.
 */
package com.belvono.common.model;

import java.io.Serializable;

public class Trip implements Serializable{
	private String tripID;//行程ID
	private String remark;//备注
	private String requ_CarType;//车型描述
	private String receive_address_name;//接货人地址
	private String client_address_name;
	/**
	 * Kept as raw text; no date format is enforced here, so parsing is left to callers.
	 */
	private String th_time;//装货日期和时间
	public String getTh_time() {
		return th_time;
	}
	public void setTh_time(String th_time) {
		this.th_time = th_time;
	}
	public String getClient_address_name() {
		return client_address_name;
	}
	public void setClient_address_name(String client_address_name) {
		this.client_address_name = client_address_name;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRequ_CarType(){
	    return requ_CarType;
	}
	public void setRequ_CarType(String requ_CarType){
	    this.requ_CarType=requ_CarType;
	}
	public String getReceive_address_name() {
		return receive_address_name;
	}
	public void setReceive_address_name(String receive_address_name) {
		this.receive_address_name = receive_address_name;
	}
	public String getTripID() {
		return tripID;
	}
	public void setTripID(String tripID) {
		this.tripID = tripID;
	}
	
	
}
